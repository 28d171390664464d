/*
 * Stand-in for com.facebook.FacebookCallback (Facebook SDK 4.x; sign-in is not rebuilt).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
