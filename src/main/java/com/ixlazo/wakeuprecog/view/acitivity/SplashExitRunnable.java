/*
 * When run, starts the wake-up activity through ActivityLauncher and then finishes the splash
 * activity, so back navigation does not return to it.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

class SplashExitRunnable implements Runnable {
  final SplashActivity activity;

  SplashExitRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ActivityLauncher.startWakeUpActivity(activity);
    activity.finish();
  }
}
