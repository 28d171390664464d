/*
 * Stand-in for okhttputils (com.zhy.http.okhttp, 2.6.x), which is not served: a small replacement
 * on top of OkHttp 3 with only the members the app calls.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Entry point: starts a GET or a form POST.
 */
public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
