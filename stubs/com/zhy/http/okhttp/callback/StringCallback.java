// Stand-in for okhttputils' callback.StringCallback (com.zhy.http.okhttp API).
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * Delivers the response body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
