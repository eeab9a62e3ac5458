/*
 * Click handler that reaches MainService through a CloseOverlayRunnable's service field. It pauses
 * music if PlayMusicService is running, starts recognition when the overlay is hidden or pushes
 * the hide task back to 3 s when it is shown, and then always shows the overlay.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.view.View;

import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.SystemActions;

class ServiceToggleClickListener implements View.OnClickListener {
    final CloseOverlayRunnable host;

    ServiceToggleClickListener(CloseOverlayRunnable host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        LongLogUtil.logLongMessage("", "layout1" + host.service.overlayVisible);
        if (VoiceCommandPresenter.getInstance().isServiceRunning(host.service, PlayMusicService.class.getName())) {
            SystemActions.pauseMusic(host.service);
        }
        if (!host.service.overlayVisible) {
            host.service.startRecognition();
        } else {
            // Removing the pending task first means repeated clicks restart the 3000 ms countdown
            // instead of stacking hide tasks.
            host.service.uiHandler.removeCallbacks(host.service.hideOverlayTask);
            host.service.uiHandler.postDelayed(host.service.hideOverlayTask, 3000);
        }
        host.service.showOverlay();
    }
}
