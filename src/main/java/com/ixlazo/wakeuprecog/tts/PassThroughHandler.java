/*
 * Handler passed to SpeechController. It keeps the service reference and passes every message to
 * the base Handler.
 */
package com.ixlazo.wakeuprecog.tts;

import android.os.Handler;
import android.os.Message;

class PassThroughHandler extends Handler {
    final SpeechService synthesizer;


    PassThroughHandler(SpeechService synthesizer) {
        this.synthesizer = synthesizer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
