/*
 * Shows a toast on the paying activity when the server-time request fails; ServerTimeListener
 * posts it to the UI thread.
 */
package com.ixlazo.wakeuprecog.cloud;

import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

class ShowErrorTask implements Runnable {
    final ServerTimeListener owner;

    ShowErrorTask(ServerTimeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityLauncher.showToast(owner.owner.activity, "");
    }
}
