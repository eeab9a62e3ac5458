/*
 * Handler that routes every message back to its ResultCallback's dispatchMessage. The no-argument
 * Handler constructor binds it to the looper of the thread that creates it, so delivery runs on
 * that thread.
 */
package com.ixlazo.wakeuprecog.network;

import android.os.Handler;
import android.os.Message;

class MainThreadHandler extends Handler {
    final ResultCallback owner;

    MainThreadHandler(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.dispatchMessage(msg);
    }
}
