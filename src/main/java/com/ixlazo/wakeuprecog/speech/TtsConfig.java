/*
 * Bundles what a Baidu TTS client needs into one object: app id, app key, secret key, mode,
 * parameter map and listener. The constructor sets all fields once, and afterwards they are only
 * read through getters.
 */
package com.ixlazo.wakeuprecog.speech;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

public class TtsConfig {

    private String appId;
    private String appKey;
    private String secretKey;
    private TtsMode ttsMode;
    /**
     * Stored as the caller's map rather than a copy, so later changes to that map show through
     * getParams.
     */
    private Map<String, String> params;
    private SpeechSynthesizerListener listener;

    public TtsConfig(String appId, String appKey, String secretKey, TtsMode ttsMode, Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }
}
