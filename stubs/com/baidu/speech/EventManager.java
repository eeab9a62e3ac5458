// Stand-in for the Baidu speech SDK's engine (com.baidu.speech.EventManager): wake-up ("wp") and
// recognition ("asr"). Not the real library: written for this project from how its code calls it.
//
// It records no audio and recognises nothing by itself. An engine only reports what a run or a
// test gives it, through these static calls (each returns whether a started engine with a
// registered listener was there to hear it):
//   EventManager.hearWakeWord("小智同学")   a started wake-up engine reports "wp.data" {"errorCode":0,"word":...}
//   EventManager.hearPartial("打开")       a started recognizer reports "asr.begin" (once) and
//                                          "asr.partial" {"result_type":"partial_result","results_recognition":[...]}
//   EventManager.hearFinal("打开手电筒")    a started recognizer reports "asr.partial" (final_result),
//                                          "asr.end", "asr.finish" {"error":0,"results_recognition":[...]},
//                                          "asr.exit", and its session ends
//   EventManager.hearError(7, 7001, "no match")   ends a started recognizer's session with that error
// Every event reaches the listeners registered when it happened, on the main thread, posted in
// order (under Robolectric: idle the main looper to deliver them).
//
// Commands (send): "wp.start" needs a JSON with "kws-file" (else "wp.error") and reports "wp.ready";
// "wp.stop" reports "wp.exit"; "asr.start" reports "asr.ready"; "asr.stop" ends the session with
// the last partial text heard as the final result (error 6, no speech, when none was heard);
// "asr.cancel" ends it with "asr.exit" only.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private static final List<EventManager> ENGINES = new ArrayList<>();

    private final String kind;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean running;
    private boolean speaking;
    private String lastPartial;

    EventManager(String kind) {
        this.kind = kind;
    }

    public void registerListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        synchronized (ENGINES) {
            if (!ENGINES.contains(this)) {
                ENGINES.add(this);
            }
        }
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            synchronized (ENGINES) {
                ENGINES.remove(this);
            }
        }
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        synchronized (ENGINES) {
            if (SpeechConstant.WAKEUP_START.equals(name)) {
                if (!hasKey(params, "kws-file")) {
                    deliver("wp.error", "{\"error\":3,\"desc\":\"kws-file is missing\"}");
                    return;
                }
                running = true;
                deliver("wp.ready", "{}");
            } else if (SpeechConstant.WAKEUP_STOP.equals(name)) {
                if (running) {
                    running = false;
                    deliver("wp.exit", "{}");
                }
            } else if (SpeechConstant.ASR_START.equals(name)) {
                running = true;
                speaking = false;
                lastPartial = null;
                deliver("asr.ready", "{}");
            } else if (SpeechConstant.ASR_STOP.equals(name)) {
                if (running) {
                    if (lastPartial != null) {
                        finish(0, 0, "Speech Recognize success.", lastPartial);
                    } else {
                        finish(6, 6101, "No speech heard.", null);
                    }
                }
            } else if (SpeechConstant.ASR_CANCEL.equals(name)) {
                if (running) {
                    running = false;
                    deliver("asr.exit", "{}");
                }
            }
        }
    }

    public static boolean hearWakeWord(String word) {
        boolean heard = false;
        synchronized (ENGINES) {
            for (EventManager engine : listening("wp")) {
                engine.deliver(SpeechConstant.CALLBACK_EVENT_WAKEUP_SUCCESS,
                        json("errorCode", 0, "word", word));
                heard = true;
            }
        }
        return heard;
    }

    public static boolean hearPartial(String text) {
        boolean heard = false;
        synchronized (ENGINES) {
            for (EventManager engine : listening("asr")) {
                engine.begin();
                engine.lastPartial = text;
                engine.deliver(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL,
                        json("result_type", "partial_result", "results_recognition", new JSONArray().put(text)));
                heard = true;
            }
        }
        return heard;
    }

    public static boolean hearFinal(String text) {
        boolean heard = false;
        synchronized (ENGINES) {
            for (EventManager engine : listening("asr")) {
                engine.begin();
                engine.deliver(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL,
                        json("result_type", "final_result", "results_recognition", new JSONArray().put(text)));
                engine.finish(0, 0, "Speech Recognize success.", text);
                heard = true;
            }
        }
        return heard;
    }

    public static boolean hearError(int error, int subError, String desc) {
        boolean heard = false;
        synchronized (ENGINES) {
            for (EventManager engine : listening("asr")) {
                engine.finish(error, subError, desc, null);
                heard = true;
            }
        }
        return heard;
    }

    private static List<EventManager> listening(String kind) {
        List<EventManager> found = new ArrayList<>();
        for (EventManager engine : ENGINES) {
            if (engine.kind.equals(kind) && engine.running && !engine.listeners.isEmpty()) {
                found.add(engine);
            }
        }
        return found;
    }

    private void begin() {
        if (!speaking) {
            speaking = true;
            deliver("asr.begin", "{}");
        }
    }

    /** Ends the session: "asr.end" if speech had begun, then "asr.finish" and "asr.exit". */
    private void finish(int error, int subError, String desc, String text) {
        if (speaking) {
            deliver("asr.end", "{}");
        }
        JSONObject result = new JSONObject();
        try {
            result.put("error", error);
            result.put("sub_error", subError);
            result.put("desc", desc);
            if (text != null) {
                result.put("result_type", "final_result");
                result.put("results_recognition", new JSONArray().put(text));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deliver("asr.finish", result.toString());
        deliver("asr.exit", "{}");
        running = false;
        speaking = false;
        lastPartial = null;
    }

    /** Posts the event to the listeners registered now. */
    private void deliver(final String name, final String params) {
        final List<EventListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                byte[] data = new byte[0];
                for (EventListener listener : targets) {
                    listener.onEvent(name, params, data, 0, 0);
                }
            }
        });
    }

    private static String json(String key1, Object value1, String key2, Object value2) {
        JSONObject object = new JSONObject();
        try {
            object.put(key1, value1);
            object.put(key2, value2);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    private static boolean hasKey(String params, String key) {
        if (params == null) {
            return false;
        }
        try {
            return new JSONObject(params).has(key);
        } catch (JSONException e) {
            return false;
        }
    }
}
