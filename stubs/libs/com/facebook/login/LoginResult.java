/*
 * Stand-in for com.facebook.login.LoginResult (Facebook SDK 4.x; sign-in is not rebuilt).
 */
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Only the token; the SDK's also lists recently granted and denied permissions.
 */
public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
