/*
 * Callbacks for one recognition session, each called by RecogEventAdapter for one recognizer
 * event. onError is called instead of onFinish when a finished result carries an error.
 */
package com.ixlazo.wakeuprecog.recog;

public interface RecognitionListener {
    void onBegin();
    void onVolume(int volumePercent, int volume);
    void onPartialText(String text);
    void onPartialResults(String[] results, RecognitionResult result);
    void onRevisedResults(String[] results, RecognitionResult result);
    void onAudio(byte[] data, int offset, int length);
    void onSpeechEnd();
    void onError(int errorCode, int subErrorCode, String errorMessage, String errorDetail, RecognitionResult result);
    void onFinish(RecognitionResult result);
    void onLongSpeechFinish();
    void onLoaded();
    void onUnloaded();
    void onExit();
    void onReady();
}
