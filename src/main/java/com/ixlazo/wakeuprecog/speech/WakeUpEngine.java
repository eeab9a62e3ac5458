package com.ixlazo.wakeuprecog.speech;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.SpeechConstant;
import com.ixlazo.wakeuprecog.callback2.HandlerSpeechListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * The process-wide wake-word engine. getInstance with a listener other than the current one moves
 * the engine's events to it; a null listener keeps the current one.
 */
public class WakeUpEngine {
    private static WakeUpEngine instance;

    private final EventManager manager;
    private EventListener listener;

    private WakeUpEngine() {
        manager = EventManagerFactory.create("wp");
    }

    public static synchronized WakeUpEngine getInstance(HandlerSpeechListener listener) {
        if (instance == null) {
            instance = new WakeUpEngine();
        }
        instance.setListener(listener);
        return instance;
    }

    private void setListener(EventListener newListener) {
        if (newListener != null && newListener != listener) {
            if (listener != null) {
                manager.unregisterListener(listener);
            }
            listener = newListener;
            manager.registerListener(listener);
        }
    }

    /** params is sent to the engine as JSON, e.g. {"kws-file":"assets:///WakeUp.bin"}. */
    public void start(Map<String, Object> params) {
        manager.send(SpeechConstant.WAKEUP_START, new JSONObject(params).toString(), null, 0, 0);
    }

    public void stop() {
        manager.send(SpeechConstant.WAKEUP_STOP, null, null, 0, 0);
    }

    public void release() {
        synchronized (WakeUpEngine.class) {
            stop();
            if (listener != null) {
                manager.unregisterListener(listener);
                listener = null;
            }
            if (instance == this) {
                instance = null;
            }
        }
    }
}
