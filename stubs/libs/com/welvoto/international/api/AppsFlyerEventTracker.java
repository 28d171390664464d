/*
 * Stand-in for the app's AppsFlyer wrapper (ad attribution, not rebuilt): it only logs the event.
 */
package com.welvoto.international.api;

import android.util.Log;

public class AppsFlyerEventTracker {

    private static final String TAG = "AppsFlyerEventTracker";

    public static void trackFacebookRegister() {
        Log.i(TAG, "facebook register");
    }

    public static void trackFacebookLogin() {
        Log.i(TAG, "facebook login");
    }

    public static void trackLogin() {
        Log.i(TAG, "login");
    }

    public static void trackRegister() {
        Log.i(TAG, "register");
    }
}
