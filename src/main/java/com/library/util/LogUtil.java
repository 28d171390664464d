package com.library.util;

import android.util.Log;

public class LogUtil {

    /**
     * Writes a debug-level line to logcat.
     */
    public static void log(String tag, String msg) {
        // Tag and message are passed on unchanged, always at debug level.
        Log.d(tag, msg);
    }
}
