package com.ixlazo.wakeuprecog.speech;

import android.content.Context;
import android.os.Handler;

import com.ixlazo.wakeuprecog.util.SpeechSynthesizerHelper;

/**
 * Speaks through the synthesizer that SpeechSynthesizerHelper set up with the same config, so the
 * engine's callbacks go to the config's listener and none to the handler. Each method returns the
 * engine's code (0 is success).
 */
public class SpeechController {
    private final SpeechSynthesizerHelper helper;

    public SpeechController(Context context, TtsConfig config, Handler handler) {
        this.helper = SpeechSynthesizerHelper.getInstance(context);
    }

    public int speak(String text) {
        return helper.speak(text);
    }

    public int stop() {
        return helper.stop();
    }

    public int release() {
        return helper.release();
    }
}
