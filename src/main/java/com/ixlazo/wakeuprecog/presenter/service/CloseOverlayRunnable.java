/*
 * Closes the voice overlay in one pass on the service. It restarts wake-up, resumes music only
 * while PlayMusicService is running, empties both text views, hides the log, and then hides the
 * overlay.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.view.View;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.yhao.floatwindow.FloatWindow;

class CloseOverlayRunnable implements Runnable {
    final MainService service;

    CloseOverlayRunnable(MainService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startWakeUp();
        if (VoiceCommandPresenter.getInstance().isServiceRunning(service, PlayMusicService.class.getName())) {
            SystemActions.resumeMusic(service);
        }
        service.replyView.setText("");
        service.logView.setText("");
        service.logView.setVisibility(View.GONE);
        // Rebinds layout1 on each run to a new listener that holds this runnable, replacing the
        // previous click handler.
        FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.layout1)
                .setOnClickListener(new ServiceToggleClickListener(this));
        service.hideOverlay();
    }
}
