/*
 * Stand-in for com.facebook.GraphResponse (Facebook SDK 4.x; the Graph API is not rebuilt).
 */
package com.facebook;

import org.json.JSONObject;

/**
 * The answer to a Graph request; no object when it failed.
 */
public class GraphResponse {

    /**
     * There is no getError() here, unlike the SDK.
     */
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
