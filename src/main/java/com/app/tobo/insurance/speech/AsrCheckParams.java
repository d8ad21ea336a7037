package com.app.tobo.insurance.speech;

import java.util.Map;

/**
 * One recognition session: the controller, its listener and the recognition parameters, handed
 * to {@link BaiduASRDigitalDialog} through the application object.
 */
public class AsrCheckParams {
    private final SpeechController controller;
    private final SpeechListener listener;
    private final Map<String, Object> params;

    /**
     * The map is held as passed, not copied, so later changes by the caller show in the session.
     */
    public AsrCheckParams(SpeechController controller, SpeechListener listener, Map<String, Object> params) {
        this.controller = controller;
        this.listener = listener;
        this.params = params;
    }

    /**
     * The getters are package-private, so only the speech package reads the session.
     */
    SpeechController getController() {
        return controller;
    }

    SpeechListener getListener() {
        return listener;
    }

    Map<String, Object> getParams() {
        return params;
    }
}
