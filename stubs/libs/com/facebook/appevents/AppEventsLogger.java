/*
 * Stand-in for com.facebook.appevents.AppEventsLogger (Facebook SDK 4.x; app events are not
 * rebuilt): it only logs.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    public static void activateApp(Context context) {
        Log.i("AppEventsLogger", "activateApp " + context.getPackageName());
    }
}
