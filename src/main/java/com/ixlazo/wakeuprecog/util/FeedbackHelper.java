package com.ixlazo.wakeuprecog.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.ixlazo.wakeuprecog.common.AppConstants;

/**
 * The short vibration that confirms a gesture, unless switched off in the gesture settings
 * (vibrateKey, on by default).
 */
public class FeedbackHelper {

    static final long[] PATTERN = {0, 40};

    /**
     * repeat is the index in the pattern to repeat from, -1 for once (every caller passes -1).
     */
    public static void vibrate(int repeat, Context context) {
        if (!PrefsHelper.getInstance().getBoolean(AppConstants.vibrateKey, true)) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(PATTERN, repeat));
        } else {
            vibrator.vibrate(PATTERN, repeat);
        }
    }
}
