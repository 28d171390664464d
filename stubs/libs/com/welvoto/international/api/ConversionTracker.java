/*
 * Stand-in for the app's conversion tracking wrapper (ad attribution, not rebuilt): it only logs
 * the event.
 */
package com.welvoto.international.api;

import android.content.Context;
import android.util.Log;

public class ConversionTracker {

    private static final String TAG = "ConversionTracker";

    public static void trackConversionOne(Context context) {
        Log.i(TAG, "conversion one");
    }

    public static void trackConversionOneAlt(Context context) {
        Log.i(TAG, "conversion one (alt)");
    }
}
