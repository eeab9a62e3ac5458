package com.ixlazo.wakeuprecog.callback2;

import android.os.Handler;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.SpeechConstant;
import com.ixlazo.wakeuprecog.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wake-up engine listener: each heard wake word is posted to the handler as message 7001 with the
 * word as obj. Engine errors are logged; other events are only written to logcat.
 */
public class HandlerSpeechListener implements EventListener {
    public static final int STATUS_WAKEUP_SUCCESS = 7001;

    private static final String TAG = "HandlerSpeechListener";
    private final Handler handler;

    public HandlerSpeechListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        if (SpeechConstant.CALLBACK_EVENT_WAKEUP_SUCCESS.equals(name)) {
            try {
                JSONObject object = new JSONObject(params);
                String word = object.optString("word");
                if (object.optInt("errorCode") == 0 && !word.isEmpty()) {
                    handler.obtainMessage(STATUS_WAKEUP_SUCCESS, word).sendToTarget();
                }
            } catch (JSONException e) {
                Logger.error(TAG, "bad wake-up result: " + params);
            }
        } else if (SpeechConstant.CALLBACK_EVENT_WAKEUP_ERROR.equals(name)) {
            Logger.error(TAG, "wake-up error: " + params);
        } else {
            Log.i(TAG, name + " " + params);
        }
    }
}
