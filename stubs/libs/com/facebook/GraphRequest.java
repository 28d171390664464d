/*
 * Stand-in for com.facebook.GraphRequest (Facebook SDK 4.x; the Graph API is not rebuilt).
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Answers "me" and "/{id}/friends" from the signed-in {@link FacebookAccount}, as the Graph API
 * would for a token of that user: "me" with the requested fields (email only with the "email"
 * permission), the friends with their total count (only with "user_friends"). Anything else, or a
 * token that is not the account's, fails: the response holds no object.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private final Callback callback;

    /**
     * httpMethod is ignored here; every request is answered as a GET.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers later on the main thread, as a request over the network would.
     */
    public void executeAsync() {
        // Unlike the SDK, no task is returned and nothing goes over the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = new GraphResponse(answer());
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private JSONObject answer() {
        FacebookAccount account = FacebookAccount.getAccount();
        if (account == null || accessToken == null || !account.id.equals(accessToken.getUserId())) {
            return null;
        }
        try {
            if ("me".equals(graphPath)) {
                return me(account);
            }
            if (("/" + account.id + "/friends").equals(graphPath)
                    && accessToken.getPermissions().contains("user_friends")) {
                JSONObject summary = new JSONObject().put("total_count", account.friendCount);
                return new JSONObject().put("data", new JSONArray()).put("summary", summary);
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    private JSONObject me(FacebookAccount account) throws JSONException {
        JSONObject ageRange = new JSONObject().put("min", account.ageMin);
        if (account.ageMax > 0) {
            ageRange.put("max", account.ageMax);
        }
        JSONObject me = new JSONObject()
                .put("id", account.id)
                .put("name", account.name)
                .put("gender", account.gender)
                .put("age_range", ageRange)
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", account.pictureUrl)));
        if (accessToken.getPermissions().contains("email")) {
            me.put("email", account.email);
        }
        // Like the Graph API, only the fields asked for (and the id) come back.
        String fields = parameters.getString("fields");
        if (!TextUtils.isEmpty(fields)) {
            List<String> wanted = Arrays.asList(fields.split(","));
            Iterator<String> keys = me.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!"id".equals(key) && !wanted.contains(key)) {
                    keys.remove();
                }
            }
        }
        return me;
    }
}
