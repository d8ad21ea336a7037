package com.app.tobo.insurance.speech;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.Collections;
import java.util.Map;

/**
 * Drives the platform {@link SpeechRecognizer}, reporting to the given listener. Call on the main
 * thread.
 */
public class SpeechController {
    private final Context context;
    private final SpeechListener listener;
    /**
     * This stays empty until setParams; a start without it sends an intent with no extras.
     */
    private Map<String, Object> params = Collections.emptyMap();
    private SpeechRecognizer recognizer;

    public SpeechController(Context context, SpeechListener listener) {
        this.context = context;
        this.listener = listener;
    }

    void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Starts listening with the parameters of the session.
     */
    public void start() {
        // The recogniser is created once and reused by later starts until release.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(listener);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Only Boolean and Integer keep their type. Every other value, Long included, goes as its
        // String.valueOf text, so null becomes "null".
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof Boolean) {
                intent.putExtra(param.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(param.getKey(), (Integer) value);
            } else {
                intent.putExtra(param.getKey(), String.valueOf(value));
            }
        }
        recognizer.startListening(intent);
    }

    /**
     * Stops listening; what was heard so far is still recognised and reported.
     */
    public void stop() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    /**
     * Drops the recognition in progress and frees the recogniser.
     */
    public void release() {
        if (recognizer != null) {
            recognizer.destroy();
            // Cleared so a later start creates a new recogniser.
            recognizer = null;
        }
    }
}
