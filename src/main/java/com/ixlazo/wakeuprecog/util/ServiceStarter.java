package com.ixlazo.wakeuprecog.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Sends the intent to its service again (SystemActions.startMainService posts it one second
 * after the first start).
 */
class ServiceStarter implements Runnable {

    private final Intent intent;
    private final Context context;

    ServiceStarter(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
