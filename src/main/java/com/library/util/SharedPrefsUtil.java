/*
 * Wraps SharedPreferences access by file name: each helper opens the named private preferences
 * file, then reads or writes one key. Writers use apply, which updates memory at once and saves to
 * disk in the background. They do nothing when the context is null or the name is empty. getInt
 * and getString return the default in those cases, but getBoolean does so only when the context is
 * null.
 */
package com.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefsUtil {

    public static SharedPreferences getPrefs(Context context, String name) {
        if (context == null) {
            return null;
        }
        // MODE_PRIVATE limits the file to this app; repeated calls with the same name return the
        // same SharedPreferences instance.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String name, String key, int value) {
        if (context != null && !TextUtils.isEmpty(name)) {
            getPrefs(context, name).edit().putInt(key, value).apply();
        }
    }

    public static void putBoolean(Context context, String name, String key,
                                   boolean value) {
        if (context != null && !TextUtils.isEmpty(name)) {
            getPrefs(context, name).edit().putBoolean(key, value).apply();
        }
    }

    public static void putString(Context context, String name, String key, String value) {
        if (context != null && !TextUtils.isEmpty(name)) {
            getPrefs(context, name).edit().putString(key, value).apply();
        }
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        if (context != null && !TextUtils.isEmpty(name)) {
            return getPrefs(context, name).getInt(key, defValue);
        }
        return defValue;
    }

    public static String getString(Context context, String name, String key, String defValue) {
        if (context != null && !TextUtils.isEmpty(name)) {
            return getPrefs(context, name).getString(key, defValue);
        }
        return defValue;
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        if (context != null) {
            // Only the context is checked here, so an empty name still reaches
            // getSharedPreferences.
            return getPrefs(context, name).getBoolean(key, defValue);
        }
        return defValue;
    }

    public static void remove(Context context, String name, String key) {
        // Unlike the other writers, remove also requires a non-empty key.
        if (context != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            getPrefs(context, name).edit().remove(key).apply();
        }
    }

    public static void clear(Context context, String name) {
        if (context != null && !TextUtils.isEmpty(name)) {
            // Erases every key in the named file, not only the keys written through this class.
            getPrefs(context, name).edit().clear().apply();
        }
    }
}
