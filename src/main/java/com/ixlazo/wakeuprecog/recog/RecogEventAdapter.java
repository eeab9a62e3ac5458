/*
 * Receives recognizer events as a name, a JSON params string and optional bytes, and turns each
 * into one call on the RecognitionListener given to the constructor. Lifecycle events map straight
 * to listener methods, result events are parsed with RecognitionResult first, and volume events
 * are parsed locally. Any event name not matched is ignored.
 */
package com.ixlazo.wakeuprecog.recog;

import android.util.Log;

import com.baidu.speech.EventListener;
import com.ixlazo.wakeuprecog.speech.ErrorMessages;
import com.ixlazo.wakeuprecog.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RecogEventAdapter implements EventListener {
    /**
     * Holds the params of the most recent event of any name, and is overwritten before that event
     * is dispatched.
     */
    protected String lastParams;
    private RecognitionListener listener;

    public RecogEventAdapter(RecognitionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        this.lastParams = params;
        Log.i("RecogEventAdapter", "name:" + name + "; params:" + params);
        if(name.equals("asr.loaded")) {
            this.listener.onLoaded();
        } else if (name.equals("asr.unloaded")) {
            this.listener.onUnloaded();
        } else if(name.equals("asr.ready")) {
            this.listener.onReady();
        } else if(name.equals("asr.begin")) {
            this.listener.onBegin();
        } else if(name.equals("asr.end")) {
            this.listener.onSpeechEnd();
        } else {
            RecognitionResult result;
            // The parsed flags are checked in the order partial, revised, partial text, and if
            // none is set no listener method runs. Partial text is decoded from the data bytes
            // with the platform default charset, not taken from params.
            if(name.equals("asr.partial")) {
                result = RecognitionResult.parse(params);
                String[] results = result.getResults();
                if(result.isPartialResults()) {
                    this.listener.onPartialResults(results, result);
                } else if(result.isRevisedResults()) {
                    this.listener.onRevisedResults(results, result);
                } else if(result.isPartialText()) {
                    this.listener.onPartialText(new String(data, offset, length));
                }
            } else if(name.equals("asr.finish")) {
                result = RecognitionResult.parse(params);
                // On error, the numeric code is also turned into a message by ErrorMessages and
                // passed along with the parsed detail. Otherwise onFinish gets the whole result.
                if(result.isError()) {
                    int errorCode = result.getErrorCode();
                    int subErrorCode = result.getSubErrorCode();
                    Logger.error("RecogEventAdapter", "asr error:" + params);
                    this.listener.onError(errorCode, subErrorCode, ErrorMessages.describeErrorCode(errorCode), result.getErrorDetail(), result);
                } else {
                    this.listener.onFinish(result);
                }
            } else if(name.equals("asr.long-speech.finish")) {
                this.listener.onLongSpeechFinish();
            } else if(name.equals("asr.exit")) {
                this.listener.onExit();
            } else if(name.equals("asr.volume")) {
                VolumeInfo volumeInfo = this.parseVolume(params);
                this.listener.onVolume(volumeInfo.volumePercent, volumeInfo.volume);
            } else if(name.equals("asr.audio")) {
                // A length mismatch is only logged, and onAudio still receives the buffer with the
                // given offset and length.
                if(data.length != length) {
                    Logger.error("RecogEventAdapter", "internal error: asr.audio callback data length is not equal to length param");
                }

                this.listener.onAudio(data, offset, length);
            }
        }
    }

    /**
     * Reads "volume-percent" and then "volume" from the JSON. If parsing fails or a key is
     * missing, the stack trace is printed and any field not yet read keeps -1, so listeners can
     * receive -1 values.
     */
    private RecogEventAdapter.VolumeInfo parseVolume(String json) {
        RecogEventAdapter.VolumeInfo volumeInfo = new RecogEventAdapter.VolumeInfo();
        volumeInfo.rawJson = json;

        try {
            JSONObject object = new JSONObject(json);
            volumeInfo.volumePercent = object.getInt("volume-percent");
            volumeInfo.volume = object.getInt("volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return volumeInfo;
    }

    private class VolumeInfo {
        private int volumePercent = -1;
        private int volume = -1;
        private String rawJson;

        private VolumeInfo() {
        }
    }
}
