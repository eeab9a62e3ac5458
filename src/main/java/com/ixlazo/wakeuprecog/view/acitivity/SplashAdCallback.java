package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.network.ResultCallback;

/**
 * Receives the ad setting fetched for users who accepted the permissions. As in MainInfoAdCallback,
 * a positive value means no ad: the splash skips it and opens the home screen. Zero, a negative
 * value or a failed fetch leave the splash to show its ad.
 */
class SplashAdCallback extends ResultCallback {
    final SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object obj) {
        super.onSuccess(obj);
        // The splash may already have left on its own (ad dismissed, permissions missing).
        if ((Integer) obj > 0 && !activity.isFinishing()) {
            ActivityLauncher.startWakeUpActivity(activity);
            activity.finish();
        }
    }
}
