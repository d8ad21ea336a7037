// Stand-in for okhttputils' builder.OkHttpRequestBuilder (com.zhy.http.okhttp API).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

/**
 * Common part of the request builders: the address and the tag of the request.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract RequestCall build();
}
