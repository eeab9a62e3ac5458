/*
 * Receives synthesizer callbacks for SpeechService. Only finish and error act: each reports the
 * pending utterance id to the service callback and then resets the id to -1.
 */
package com.ixlazo.wakeuprecog.tts;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

class TtsListener implements SpeechSynthesizerListener {
    final SpeechService synthesizer;


    TtsListener(SpeechService synthesizer){
        this.synthesizer = synthesizer;
    }


    @Override
    public void onSynthesizeStart(String s) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

    }

    @Override
    public void onSynthesizeFinish(String s) {

    }

    @Override
    public void onSpeechStart(String s) {

    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {

    }

    /**
     * setCallback must have been called first, because callback is dereferenced without a check.
     */
    @Override
    public void onSpeechFinish(String s) {
        Log.i("xinxi","onSpeechFinish");
        synthesizer.callback.onUtteranceDone(synthesizer.pendingId);
        synthesizer.pendingId = -1;
    }

    /**
     * An error ends the utterance the same way as a normal finish, so the id alone does not
     * distinguish the two.
     */
    @Override
    public void onError(String s, SpeechError speechError) {
        synthesizer.callback.onUtteranceDone(synthesizer.pendingId);
        synthesizer.pendingId = -1;
    }
}
