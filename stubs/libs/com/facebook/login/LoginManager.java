/*
 * Stand-in for com.facebook.login.LoginManager (Facebook SDK 4.x). Sign-in is not rebuilt: it
 * signs in the account handed in with com.facebook.FacebookAccount.setAccount(...).
 */
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAccount;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Signs the handed-in account in with the permissions asked for and reports it to the registered
 * callback at once; with no account it reports cancel. logOut forgets the sign-in.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The stand-in reports to the callback directly, so the CallbackManager carries nothing.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Collection<String> permissions) {
        FacebookAccount account = FacebookAccount.getAccount();
        if (account == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        // Every permission asked for is granted.
        AccessToken token = new AccessToken(account.id, permissions);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }

    /**
     * The SDK also clears the current Profile here.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
