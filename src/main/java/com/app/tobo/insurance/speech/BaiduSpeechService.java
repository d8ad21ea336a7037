/*
 * Implements SpeechConfig by reading the preferences anew on every fetchParams call, so a changed
 * preference takes effect at the next recognition. The value types (String, Boolean, Integer)
 * match the types SpeechController.start puts into the intent.
 */
package com.app.tobo.insurance.speech;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.RecognizerIntent;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters for the platform recogniser: free-form Mandarin (zh-CN) with partial results,
 * each overridable by a preference stored under the extra's own name.
 */
public class BaiduSpeechService implements SpeechConfig {
    private final Context context;

    public BaiduSpeechService(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, Object> fetchParams(SharedPreferences preferences) {
        Map<String, Object> params = new HashMap<>();
        // The preference key is the extra's own name. A value stored there under a different type
        // makes the typed getter throw a ClassCastException.
        params.put(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                preferences.getString(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM));
        params.put(RecognizerIntent.EXTRA_LANGUAGE, preferences.getString(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN"));
        params.put(RecognizerIntent.EXTRA_PARTIAL_RESULTS, preferences.getBoolean(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true));
        // By default the recogniser returns at most 5 candidates.
        params.put(RecognizerIntent.EXTRA_MAX_RESULTS, preferences.getInt(RecognizerIntent.EXTRA_MAX_RESULTS, 5));
        // The calling package always comes from the context; no preference overrides it.
        params.put(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        return params;
    }
}
