/*
 * Relays every RecognitionListener callback to a replaceable target. The recogniser is registered
 * with this object once, so whoever displays the recognition can change without registering again.
 * While no target is set, events are silently dropped.
 */
package com.app.tobo.insurance.speech;

import android.os.Bundle;
import android.speech.RecognitionListener;

/**
 * Receives the recogniser's events and passes them on to whoever shows the recognition (the
 * dialog sets itself as the target while it is open).
 */
public class SpeechListener implements RecognitionListener {
    /**
     * Null until setTarget is called and again after the dialog clears it in onDestroy. Events
     * that arrive meanwhile are not queued or replayed.
     */
    private RecognitionListener target;

    /**
     * Package-private, so only code in the speech package can redirect the events.
     */
    void setTarget(RecognitionListener target) {
        this.target = target;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (target != null) {
            target.onReadyForSpeech(params);
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        if (target != null) {
            target.onBeginningOfSpeech();
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (target != null) {
            target.onRmsChanged(rmsdB);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (target != null) {
            target.onBufferReceived(buffer);
        }
    }

    @Override
    public void onEndOfSpeech() {
        if (target != null) {
            target.onEndOfSpeech();
        }
    }

    @Override
    public void onError(int error) {
        // The error code is passed on unchanged; this class does not interpret it.
        if (target != null) {
            target.onError(error);
        }
    }

    @Override
    public void onResults(Bundle results) {
        // The results bundle is forwarded as is, and the target reads the candidates from it.
        if (target != null) {
            target.onResults(results);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (target != null) {
            target.onPartialResults(partialResults);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (target != null) {
            target.onEvent(eventType, params);
        }
    }
}
