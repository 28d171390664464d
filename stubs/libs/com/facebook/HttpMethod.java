/*
 * Stand-in for com.facebook.HttpMethod (Facebook SDK 4.x).
 */
package com.facebook;

public enum HttpMethod {
    /**
     * Only GET; the SDK also has POST and DELETE.
     */
    GET
}
