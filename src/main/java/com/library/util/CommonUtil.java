/*
 * Static helpers for common Android chores: building frame animations, reading an asset as text,
 * Base64-encoding a string, checking whether a list is empty, starting activities with optional
 * extras and hiding the soft keyboard. Each startActivity variant builds an explicit Intent,
 * optionally finishes the calling activity, then starts the target from it.
 */
package com.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.utils.codec.base64.Base64Encoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CommonUtil {
    public static AnimationDrawable createAnimationDrawable(List<Drawable> frameList, boolean isLooping, int duration) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // setOneShot takes the opposite sense, so isLooping true means the animation repeats;
        // every frame gets the same duration, and a null or empty list yields an animation with no
        // frames.
        animationDrawable.setOneShot(!isLooping);
        if (!isEmpty(frameList)) {
            for (int i = 0; i < frameList.size(); i++) {
                animationDrawable.addFrame(frameList.get(i), duration);
            }
        }
        return animationDrawable;
    }

    public static String readAssetFile(Context context, String assetName) {
        String content = null;
        // A null or empty asset name, or any failure while opening or reading, returns null
        // instead of throwing.
        if (!TextUtils.isEmpty(assetName)) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName)));

                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine strips line endings, so each line is terminated again with '\n'; a
                    // file without a final newline still gains one, and CRLF endings become LF.
                    builder.append(line).append('\n');
                }
                content = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The reader is closed whether reading succeeded or failed; br is still null if
                // open threw, hence the check.
                if (null != br) {
                    try {
                        br.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return content;
    }

    /**
     * 使用Base64加密字符串
     *
     * @param str 待加密的字符串
     */
    public static String encodeBase64(String str) {
        // Null or empty input returns null rather than an encoded empty string.
        return TextUtils.isEmpty(str) ? null : Base64Encoder.encode(str, 0);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static void startActivity(Activity activity, Class<?> cls, boolean isFinish) {
        Intent intent = new Intent(activity, cls);

        // finish only schedules the current activity to close, so the following startActivity call
        // still runs from it.
        if (isFinish)
            activity.finish();
        activity.startActivity(intent);
    }

    public static void startActivityWithSerializable(Activity activity, Class<?> cls, boolean isFinish, String key, Serializable value) {
        Intent intent = new Intent(activity, cls);
        // A null value adds no extra, so the target activity sees the key as absent.
        if (value != null) {
            intent.putExtra(key, value);
        }

        if (isFinish)
            activity.finish();
        activity.startActivity(intent);
    }

    public static void startActivityWithBoolean(Activity activity, Class<?> cls, boolean isFinish, String key, boolean value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);

        if (isFinish)
            activity.finish();
        activity.startActivity(intent);
    }

    /**
     * 传递非空的字符串参数
     */
    public static void startActivityWithExtras(Activity activity, Class<?> cls, boolean isFinish, Map<String, String> params) {
        Intent intent = new Intent(activity, cls);
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Entries with a null or empty value are dropped; for example,
                // {"id":"7","name":""} sends only id.
                if (!TextUtils.isEmpty(value)) {
                    intent.putExtra(key, value);
                }
            }
        }

        if (isFinish)
            activity.finish();
        activity.startActivity(intent);
    }

    /**
     * The view only supplies the window token that tells the input method which window's keyboard
     * to hide.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
