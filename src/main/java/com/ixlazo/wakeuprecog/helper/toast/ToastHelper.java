package com.ixlazo.wakeuprecog.helper.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from the floating views, which may run off the main thread.
 */
public class ToastHelper {

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Shows the toast on the main thread, whichever thread calls.
     */
    public static void show(Context context, final String text, final int duration) {
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, duration).show();
                }
            });
        }
    }
}
