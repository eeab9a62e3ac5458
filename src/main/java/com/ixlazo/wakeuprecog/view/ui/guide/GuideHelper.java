package com.ixlazo.wakeuprecog.view.ui.guide;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

/**
 * Wraps GuideBuilder to show the guide for one stage after a delay.
 */
public class GuideHelper {
    GuideBuilder guide;
    int imageRes = 0;
    int stage;
    Activity activity;

    public GuideHelper(Activity activity, int stage) {
        guide = new GuideBuilder(activity);

        this.activity = activity;
        this.stage = stage;
    }

    public GuideHelper addTarget(View view, int shape) {
        guide.addTarget(view, shape);
        return this;
    }

    /**
     * 延时展示
     *
     * @param delay 延迟毫秒数
     */
    public void showDelayed(int delay) {
        // The Handler uses the calling thread's Looper, so this must be called on a thread with
        // one, usually the main thread. The delay gives targets time to lay out, otherwise setTargets
        // throws.
        new Handler().postDelayed(new ShowGuideTask(this), delay);
    }

    public void show(int delay, GuideBuilder.Listener listener) {
        // The listener must be set before the delayed show, since show() calls onShow.
        guide.setListener(listener);
        showDelayed(delay);
    }
}
