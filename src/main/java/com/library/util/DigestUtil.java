/*
 * Hashes the concatenation of two strings with HashUtil, taking the bytes in the platform default
 * charset.
 */
package com.library.util;

public class DigestUtil {
    public static String digest(String first, String second) {
        return HashUtil.hash((first + second).getBytes());
    }
}
