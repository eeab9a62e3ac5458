package com.ixlazo.wakeuprecog.recog;

import android.os.Handler;
import android.util.Log;

/**
 * Posts a recognition session's progress to the handler as the messages MainService handles:
 * partial text as 7 (shown), the final text as 6 (run as a command), and a session that ends
 * without text as 7 with the error text followed by 11 (the overlay hides and wake-up restarts).
 * Ready, begin, end of speech and exit are posted as 2, 13, 15 and 16.
 */
public class AudioCapture implements RecognitionListener {
    public static final int STATUS_READY = 2;
    public static final int STATUS_FINISHED = 6;
    public static final int STATUS_TEXT = 7;
    public static final int STATUS_NO_TEXT = 11;
    public static final int STATUS_SPEAKING = 13;
    public static final int STATUS_SPEECH_END = 15;
    public static final int STATUS_EXIT = 16;

    private static final String TAG = "AudioCapture";
    private final Handler handler;

    public AudioCapture(Handler handler) {
        this.handler = handler;
    }

    private void post(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    @Override
    public void onReady() {
        post(STATUS_READY, null);
    }

    @Override
    public void onBegin() {
        post(STATUS_SPEAKING, null);
    }

    @Override
    public void onSpeechEnd() {
        post(STATUS_SPEECH_END, null);
    }

    @Override
    public void onPartialText(String text) {
        post(STATUS_TEXT, text);
    }

    @Override
    public void onPartialResults(String[] results, RecognitionResult result) {
        if (results.length > 0) {
            post(STATUS_TEXT, results[0]);
        }
    }

    @Override
    public void onRevisedResults(String[] results, RecognitionResult result) {
        onPartialResults(results, result);
    }

    @Override
    public void onFinish(RecognitionResult result) {
        String[] results = result.getResults();
        if (results.length > 0 && results[0] != null && !results[0].isEmpty()) {
            post(STATUS_FINISHED, results[0]);
        } else {
            post(STATUS_NO_TEXT, null);
        }
    }

    @Override
    public void onError(int errorCode, int subErrorCode, String errorMessage, String errorDetail, RecognitionResult result) {
        Log.i(TAG, "recognition error " + errorCode + "/" + subErrorCode + " " + errorDetail);
        post(STATUS_TEXT, errorMessage);
        post(STATUS_NO_TEXT, null);
    }

    @Override
    public void onLongSpeechFinish() {
        post(STATUS_NO_TEXT, null);
    }

    @Override
    public void onExit() {
        post(STATUS_EXIT, null);
    }

    // Volume and audio are not asked for (accept-audio-volume is false), and model loading is
    // not reported to the service.
    @Override
    public void onVolume(int volumePercent, int volume) {
    }

    @Override
    public void onAudio(byte[] data, int offset, int length) {
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onUnloaded() {
    }
}
