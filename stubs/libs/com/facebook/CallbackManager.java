/*
 * Stand-in for com.facebook.CallbackManager (Facebook SDK 4.x; sign-in is not rebuilt).
 */
package com.facebook;

import android.content.Intent;

/**
 * The SDK hands activity results to it. The stand-in signs in without another activity, so no
 * result is ever its own.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
