/*
 * Small device helpers: the Android id lookup and the launch of the feedback screen from any
 * context.
 */
package com.ixlazo.wakeuprecog.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ixlazo.wakeuprecog.view.acitivity.FeedbackActivity;

public class AppUtils {

    /**
     * The device's Android id, which the backend keeps per user (one invite per device).
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void openFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // Android requires a new task when an Activity is started from a non-Activity context such
        // as a service; without the flag the start fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
