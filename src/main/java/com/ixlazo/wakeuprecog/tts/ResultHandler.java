package com.ixlazo.wakeuprecog.tts;

import android.os.Handler;
import android.os.Message;

import com.ixlazo.wakeuprecog.util.SpeechSynthesizerHelper;

class ResultHandler extends Handler {
    final SpeechService synthesizer;


    ResultHandler(SpeechService synthesizer) {
        this.synthesizer = synthesizer;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only MSG_INIT_DONE is handled. obj must be a SpeechSynthesizerHelper, and process() runs
        // while holding its monitor.
        if (msg.what == SpeechSynthesizerHelper.MSG_INIT_DONE) {
            SpeechSynthesizerHelper speechSynthesizerHelper = (SpeechSynthesizerHelper) msg.obj;
            synchronized (speechSynthesizerHelper) {
                speechSynthesizerHelper.process();
            }
        }


    }
}
