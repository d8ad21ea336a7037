package com.app.tobo.insurance.speech;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Builds the parameters of a recognition from the user's preferences.
 */
public interface SpeechConfig {

    /**
     * @return recogniser intent extras ({@link android.speech.RecognizerIntent} EXTRA_* keys) and
     * their values
     */
    Map<String, Object> fetchParams(SharedPreferences preferences);
}
