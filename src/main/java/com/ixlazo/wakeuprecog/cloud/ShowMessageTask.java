/*
 * Shows a toast on the paying activity right after a 9000 payment status, before the membership
 * date is saved.
 */
package com.ixlazo.wakeuprecog.cloud;

import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

class ShowMessageTask implements Runnable {
    final PayRunnable owner;

    ShowMessageTask(PayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityLauncher.showToast(owner.activity,"");
    }
}
