package com.app.tobo.insurance.speech;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.content.ContextCompat;

import java.util.Map;

/**
 * Checks that a recognition can run: a recogniser on the device, the microphone permission, a
 * language in the parameters and, unless offline recognition is allowed, a network connection.
 * When done it sends message 100 with itself to the handler; {@link #getMessage()} tells the
 * result.
 */
public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final boolean offline;
    private String message = "";

    /**
     * @param offline true when the recognition may run without a network
     */
    public AutoCheck(Context context, Handler handler, boolean offline) {
        this.context = context;
        this.handler = handler;
        this.offline = offline;
    }

    /**
     * params must not be null. Every check runs, so the message lists all problems rather than the
     * first one.
     */
    public void check(Map<String, Object> params) {
        synchronized (this) {
            StringBuilder problems = new StringBuilder();
            if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                problems.append("no speech recognizer available; ");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                problems.append("RECORD_AUDIO not granted; ");
            }
            if (!params.containsKey(RecognizerIntent.EXTRA_LANGUAGE)) {
                problems.append("no language set; ");
            }
            if (!offline) {
                // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    problems.append("no network connection; ");
                }
            }
            // Each problem ends in "; ", e.g. "check failed: RECORD_AUDIO not granted; no network
            // connection; ".
            message = problems.length() == 0 ? "check passed" : "check failed: " + problems;
        }
        // The message is sent whether or not the checks passed, with what = 100 and obj = this.
        // The receiver reads the result through getMessage.
        handler.obtainMessage(100, this).sendToTarget();
    }

    public String getMessage() {
        return message;
    }
}
