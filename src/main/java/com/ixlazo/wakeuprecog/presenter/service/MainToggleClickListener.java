/*
 * Click handler that always opens the chat activity. When MainService's overlay is visible, it
 * first resumes music if PlayMusicService is running, starts wake-up and reschedules the overlay
 * hide task.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.view.View;

import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.SystemActions;

class MainToggleClickListener implements View.OnClickListener {
    final MainService service;

    MainToggleClickListener(MainService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        if (service.overlayVisible) {
            if (VoiceCommandPresenter.getInstance().isServiceRunning(service, PlayMusicService.class.getName())) {
                SystemActions.resumeMusic(service);
            }
            service.startWakeUp();
            // Removing before posting drops any pending copy of the hide task, so only the 10 ms
            // one stays queued from here.
            service.uiHandler.removeCallbacks(service.hideOverlayTask);
            service.uiHandler.postDelayed(service.hideOverlayTask, 10);
        }
        ActivityLauncher.startChatActivity(service);
    }
}
