/*
 * Runs one recognition on a dialog-styled screen. onCreate takes the session from the application,
 * points the session's listener at this screen's recognitionListener, hands the parameters to the
 * controller and starts it. Events then update the status and partial text until onResults or
 * onError sets the result and finishes. onDestroy detaches the listener and releases the
 * recogniser.
 */
package com.app.tobo.insurance.speech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.SuperInsuranceApp;

import java.util.ArrayList;

/**
 * Dialog-looking screen for one recognition. It takes the session published through
 * SuperInsuranceApp.getSpeechManager(), listens while showing that it does, and finishes with
 * RESULT_OK and the recogniser's candidates as the String list extra "results", or with
 * RESULT_CANCELED when the user cancels or nothing was recognised.
 */
public class BaiduASRDigitalDialog extends Activity implements View.OnClickListener {
    private SpeechController controller;
    private SpeechListener listener;
    private TextView statusView;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_asr_dialog);
        statusView = findViewById(R.id.asr_status);
        textView = findViewById(R.id.asr_text);
        findViewById(R.id.asr_cancel).setOnClickListener(this);
        findViewById(R.id.asr_finish).setOnClickListener(this);

        // With no session published, the screen finishes without calling setResult, so the caller
        // receives the default RESULT_CANCELED.
        AsrCheckParams session = SuperInsuranceApp.getInstance().getSpeechManager();
        if (session == null) {
            finish();
            return;
        }
        controller = session.getController();
        listener = session.getListener();
        // The target is set before start because SpeechListener drops events while its target is
        // null, so an early ready or error event would be lost.
        listener.setTarget(recognitionListener);
        // Parameters must be set before start, since start builds the recognition intent from
        // them.
        controller.setParams(session.getParams());
        controller.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.asr_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.asr_finish:
                // the recogniser still reports what it heard, through onResults
                statusView.setText("正在识别…");
                // stop keeps the recogniser alive, so the heard speech still arrives through
                // onResults or onError, which then end the screen.
                controller.stop();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both fields may still be null when onCreate finished early for lack of a session.
        if (listener != null) {
            // Detaching first keeps events that arrive late from touching this destroyed screen's
            // views.
            listener.setTarget(null);
        }
        if (controller != null) {
            // release destroys the recogniser and clears it, so a later start on the same
            // controller creates a new one.
            controller.release();
        }
        super.onDestroy();
    }

    private final RecognitionListener recognitionListener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
            statusView.setText("请说话");
        }

        @Override
        public void onBeginningOfSpeech() {
            statusView.setText("正在聆听…");
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            statusView.setText("正在识别…");
        }

        @Override
        public void onError(int error) {
            // Every error code, including no match or a timeout, ends as a plain cancel with no
            // detail for the caller.
            setResult(RESULT_CANCELED);
            finish();
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // A null or empty candidate list also counts as a cancel, so RESULT_OK always comes
            // with at least one text.
            if (texts != null && !texts.isEmpty()) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("results", texts));
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            ArrayList<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty()) {
                // Only the first partial candidate is shown, and it replaces the earlier text
                // rather than adding to it.
                textView.setText(texts.get(0));
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };
}
