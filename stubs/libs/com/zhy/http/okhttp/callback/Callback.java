/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.callback.Callback (not served).
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request hands its answer to. parseNetworkResponse runs on the worker thread; the others
 * run on the main thread. id is always 0 (no caller sets one).
 */
public abstract class Callback<T> {

    /**
     * Download progress: fraction done (0 to 1) of total bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * There are no onBefore or onAfter hooks, unlike okhttputils.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
