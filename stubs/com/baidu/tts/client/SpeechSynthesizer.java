// Stand-in for the Baidu TTS SDK's synthesizer (SpeechSynthesizer).
// Not the real library: written for this project from how its code calls it.
//
// It plays and synthesizes nothing. Each text that speak accepts gets an id ("0", "1", ...) and,
// in the order given, on the main thread, the listener hears onSynthesizeStart,
// onSynthesizeFinish, onSpeechStart and onSpeechFinish for it (under Robolectric: idle the main
// looper). stop and release drop the texts whose callbacks have not run yet.
package com.baidu.tts.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";

    private static final String TAG = "SpeechSynthesizer";
    /** Result codes of speak: not initialised, and empty text. */
    private static final int ERROR_NOT_INITIALISED = -1;
    private static final int ERROR_EMPTY_TEXT = -2;

    private static SpeechSynthesizer instance;

    private SpeechSynthesizerListener listener;
    private final Map<String, String> params = new HashMap<>();
    private boolean initialised;
    private int nextId;
    /** Bumped by stop and release; a posted text whose generation is older is dropped. */
    private int generation;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        initialised = mode != null;
        log("initTts " + mode + " " + params);
        return initialised ? 0 : ERROR_NOT_INITIALISED;
    }

    public synchronized int speak(String text) {
        if (!initialised) {
            return ERROR_NOT_INITIALISED;
        }
        if (text == null || text.isEmpty()) {
            return ERROR_EMPTY_TEXT;
        }
        final String utteranceId = String.valueOf(nextId++);
        final int textGeneration = generation;
        log("speak " + utteranceId + ": " + text);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SpeechSynthesizerListener current;
                synchronized (SpeechSynthesizer.this) {
                    if (textGeneration != generation || listener == null) {
                        return;
                    }
                    current = listener;
                }
                current.onSynthesizeStart(utteranceId);
                current.onSynthesizeFinish(utteranceId);
                current.onSpeechStart(utteranceId);
                log("finish " + utteranceId);
                current.onSpeechFinish(utteranceId);
            }
        });
        return 0;
    }

    public synchronized int stop() {
        generation++;
        return 0;
    }

    public int release() {
        synchronized (SpeechSynthesizer.class) {
            synchronized (this) {
                generation++;
                initialised = false;
                listener = null;
                if (instance == this) {
                    instance = null;
                }
            }
        }
        return 0;
    }

    private static void log(String text) {
        if (LoggerProxy.isPrintable()) {
            Log.i(TAG, text);
        }
    }
}
