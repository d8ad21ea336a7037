// Stand-in for okhttputils' builder.GetBuilder (com.zhy.http.okhttp API).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Builds a GET request.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).tag(tag).get().build());
    }
}
