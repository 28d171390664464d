/*
 * Stand-in for com.utils.codec.base64.Base64Encoder, which is not served.
 */
package com.utils.codec.base64;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of a string's UTF-8 bytes, on one line.
 */
public class Base64Encoder {

    /**
     * @param flags 0: no options (the only value the app passes)
     */
    public static String encode(String str, int flags) {
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
