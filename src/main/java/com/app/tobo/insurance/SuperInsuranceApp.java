/*
 * Process-wide application object. onCreate publishes the instance and a Handler through the
 * static getters. It then installs one OkHttp client with 5-second connect and read timeouts into
 * OkHttpUtils, so every later OkHttpUtils request in the app goes through that client. The static
 * getters return null until onCreate has run, and getSpeechManager returns null until
 * setSpeechManager is called.
 */
package com.app.tobo.insurance;

import android.app.Application;
import android.os.Handler;

import com.app.tobo.insurance.speech.AsrCheckParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SuperInsuranceApp extends Application {

    private static SuperInsuranceApp instance;
    private AsrCheckParams speechManager;
    private static Handler mainHandler;
    private static long startTime;

    public static SuperInsuranceApp getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static long getStartTime() {
        return startTime;
    }

    public AsrCheckParams getSpeechManager() {
        return speechManager;
    }

    public void setSpeechManager(AsrCheckParams speechManager) {
        this.speechManager = speechManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A Handler made with no Looper binds to the calling thread's looper; onCreate runs on the
        // main thread, so anything posted to it runs there.
        mainHandler = new Handler();

        HttpsUtils.getSslSocketFactory(null, null, null);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS).build();
        OkHttpUtils.initClient(okHttpClient);

    }
}
