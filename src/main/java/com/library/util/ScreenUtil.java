package com.library.util;

import android.content.Context;

public class ScreenUtil {

    /**
     * Width of the display in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        // This changes on rotation, so read it again instead of keeping an old value.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
