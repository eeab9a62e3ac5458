/*
 * Handler that maps message codes to FlashService actions: 16 turns the flash on, 32 turns it off,
 * and 2 clears running and then releases the camera; other codes are ignored.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.os.Handler;
import android.os.Message;

class FlashHandler extends Handler {
    final FlashService service;

    FlashHandler(FlashService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 16:
                service.flashOn();
                break;
            case 2:
                service.running = false;
                service.releaseCamera();
                break;
            case 32:
                service.flashOff();
                break;
        }
    }
}
