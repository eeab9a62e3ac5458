package com.ixlazo.wakeuprecog.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.ixlazo.wakeuprecog.speech.TtsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sets up the process-wide synthesizer from a TtsConfig and keeps the texts given before the setup
 * has been processed. setup configures and initialises the engine, then sends message 100 (obj:
 * this helper) to the given handler; process, run from that message, marks the engine ready and
 * speaks the texts that waited.
 */
public class SpeechSynthesizerHelper {
    public static final int MSG_INIT_DONE = 100;

    private static final String TAG = "SpeechSynthesizerHelper";
    private static SpeechSynthesizerHelper instance;

    private SpeechSynthesizer synthesizer;
    private int initResult = -1;
    private boolean ready;
    private final List<String> pending = new ArrayList<>();

    private SpeechSynthesizerHelper() {
    }

    /** The context is not kept: the synthesizer needs none. */
    public static synchronized SpeechSynthesizerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechSynthesizerHelper();
        }
        return instance;
    }

    public synchronized void setup(TtsConfig config, Handler handler) {
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setSpeechSynthesizerListener(config.getListener());
        for (Map.Entry<String, String> param : config.getParams().entrySet()) {
            synthesizer.setParam(param.getKey(), param.getValue());
        }
        initResult = synthesizer.initTts(config.getTtsMode());
        ready = false;
        handler.obtainMessage(MSG_INIT_DONE, this).sendToTarget();
    }

    /** The caller holds this helper's monitor (ResultHandler). */
    public void process() {
        if (synthesizer == null) {
            return;
        }
        if (initResult != 0) {
            Log.e(TAG, "synthesizer init failed: " + initResult + ", dropped " + pending.size() + " texts");
            pending.clear();
            return;
        }
        ready = true;
        for (String text : pending) {
            synthesizer.speak(text);
        }
        pending.clear();
    }

    /** Speaks now when ready, otherwise keeps the text for process; -1 when no setup was done. */
    public synchronized int speak(String text) {
        if (synthesizer == null) {
            return -1;
        }
        if (!ready) {
            pending.add(text);
            return 0;
        }
        return synthesizer.speak(text);
    }

    public synchronized int stop() {
        pending.clear();
        return synthesizer == null ? 0 : synthesizer.stop();
    }

    public synchronized int release() {
        pending.clear();
        ready = false;
        int result = synthesizer == null ? 0 : synthesizer.release();
        synthesizer = null;
        return result;
    }
}
