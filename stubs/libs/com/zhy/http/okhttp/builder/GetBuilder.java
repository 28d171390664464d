/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.builder.GetBuilder (not served).
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

/**
 * A plain GET of the url.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    /**
     * Only the url and headers are sent; okhttputils' GetBuilder also appends addParams to the
     * query.
     */
    @Override
    public RequestCall build() {
        return new RequestCall(request.get().build());
    }
}
