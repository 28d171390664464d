/*
 * Stand-in for com.facebook.FacebookException (Facebook SDK 4.x; sign-in is not rebuilt).
 */
package com.facebook;

/**
 * Unlike the SDK's, it takes no message or cause.
 */
public class FacebookException extends RuntimeException {
}
