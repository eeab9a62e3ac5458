/*
 * Runnable that, when run, calls isSettingEnabled on the VoiceCommandPresenter singleton and
 * discards the returned value.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;

class AccessServiceRunnable implements Runnable {
    final AccessService service;

    AccessServiceRunnable(AccessService service) {
        this.service = service;
    }

    @Override
    public void run() {
        VoiceCommandPresenter.getInstance().isSettingEnabled();
    }
}
