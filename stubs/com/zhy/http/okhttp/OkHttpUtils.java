// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp API).
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point of the request builders; requests run on one shared okhttp3 client.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    /** Makes the given client (or a default one when null) the client of all later requests. */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        // Replaces any earlier instance here; okhttputils keeps the first instance made.
        instance = new OkHttpUtils(okHttpClient);
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
