package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

/**
 * Runs the splash exit on a posted callback.
 */
class SplashRetryRunnable implements Runnable {
  final SplashActivity activity;

  SplashRetryRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ActivityLauncher.startWakeUpActivity(activity);
    activity.finish();
  }
}
