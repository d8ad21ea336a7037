// Stand-in for okhttputils' request.RequestCall (com.zhy.http.okhttp API).
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request: optional per-call timeouts (milliseconds), then {@link #execute}, which
 * enqueues it and hands the outcome to the callback on the main thread. A response outside
 * 200-299 goes to onError.
 */
public class RequestCall {
    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final int id = 0;
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Only the timeouts given here change the client. In okhttputils, setting any one of them
        // also sets each one not given to the library's 10-second default rather than keeping the
        // client's own value.
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        // On the main thread, okhttputils also calls onBefore before the request and onAfter after
        // either outcome. This stub's Callback has neither method, so neither call is made.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed, response code: " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e);
                } finally {
                    response.close();
                }
            }

            private void sendError(final Call call, final Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }
        });
    }
}
