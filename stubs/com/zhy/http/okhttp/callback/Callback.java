// Stand-in for okhttputils' callback.Callback (com.zhy.http.okhttp API).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of a request on the main thread. {@link #parseNetworkResponse} runs on
 * the network thread and turns a successful response into the value given to onResponse.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
