/*
 * Dispatches flash messages for MainService using the same codes as FlashHandler: 16 turns the
 * legacy flash on, 32 turns it off, and 2 clears flashOn before stopping the blink. Any other code
 * is ignored.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final MainService service;

    MainHandler(MainService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 16:
                service.turnOnLegacyFlash();
                break;
            case 2:
                service.flashOn = false;
                service.stopFlashBlink();
                break;
            case 32:
                service.turnOffLegacyFlash();
                break;
        }
    }
}
