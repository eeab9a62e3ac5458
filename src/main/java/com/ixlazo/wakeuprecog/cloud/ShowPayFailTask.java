/*
 * Shows a toast on the paying activity when the payment status is anything other than 9000; it
 * runs on the UI thread.
 */
package com.ixlazo.wakeuprecog.cloud;

import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

class ShowPayFailTask implements Runnable {
    final PayRunnable owner;

    ShowPayFailTask(PayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityLauncher.showToast(owner.activity,"");
    }
}
