package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.ui.guide.GuideHelper;

/**
 * Shows the first-run guide over the home screen, highlighting the guide row until the user taps
 * its button; GuideDismissListener then hides the row and stores that the guide was seen. Post it
 * once the row is laid out.
 */
class GuideTask implements Runnable {
    final ActivityWakeUp activity;

    GuideTask(ActivityWakeUp activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PrefsHelper.getInstance().getBoolean("isFirst", true)) {
            new GuideHelper(activity, 0).addTarget(activity.guide, 1).show(0, new GuideDismissListener(this));
        }
    }
}
