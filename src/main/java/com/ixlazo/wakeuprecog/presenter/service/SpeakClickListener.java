/*
 * A click on the overlay's speak button works only while the overlay is visible: it opens the
 * listening dialog reporting to the service's AudioCapture, calls startWakeUp, then hides the
 * overlay 10 ms later.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.view.View;

import com.ixlazo.wakeuprecog.speech.DialogHelper;
import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.util.SystemActions;

class SpeakClickListener implements View.OnClickListener {
    final MainService service;

    SpeakClickListener(MainService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        if (service.overlayVisible) {
            if (VoiceCommandPresenter.getInstance().isServiceRunning(service, PlayMusicService.class.getName())) {
                SystemActions.resumeMusic(service);
            }
            DialogHelper.createDialog(service, service.audioCapture).show();
            service.startWakeUp();
            // Removing any pending hide first leaves exactly one queued, so quick repeated clicks
            // don't stack hides.
            service.uiHandler.removeCallbacks(service.hideOverlayTask);
            service.uiHandler.postDelayed(service.hideOverlayTask, 10);
        }
    }
}
