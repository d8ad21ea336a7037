// Stand-in for okhttputils' builder.PostStringBuilder (com.zhy.http.okhttp API).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST request whose body is the given text, of the given media type.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // Null mediaType gives no Content-Type; okhttputils uses text/plain.
        RequestBody body = RequestBody.create(mediaType, content);
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body).build());
    }
}
