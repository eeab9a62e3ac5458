/*
 * Forwards every message to MainService.handleMessage after calling the base Handler method, which
 * does nothing by default, so all message logic lives in the service.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {
    final MainService service;

    MainMessageHandler(MainService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        service.handleMessage(msg);
    }
}
