/*
 * Shows a toast on the paying activity, reached through three owner links, when saving the
 * extended membership fails.
 */
package com.ixlazo.wakeuprecog.cloud;

import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

class ShowFailureTask implements Runnable {
    final UserCallback owner;

    ShowFailureTask(UserCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityLauncher.showToast(owner.owner.owner.activity, "");
    }
}
