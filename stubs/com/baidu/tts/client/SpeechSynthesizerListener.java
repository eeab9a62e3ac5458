// Stand-in for the Baidu TTS SDK's synthesizer callback (SpeechSynthesizerListener).
// Not the real library: written for this project from how its code calls it.
package com.baidu.tts.client;

/** utteranceId is the id SpeechSynthesizer.speak gave the text, as a string. */
public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audio, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
