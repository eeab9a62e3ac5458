package com.ixlazo.wakeuprecog.callback;

import android.view.View;

/**
 * Guide callbacks of the floating views.
 */
public interface GuideListener {

    /**
     * A side view finished a swipe during the guide: 4 for a right swipe, 5 for a left swipe.
     */
    void onItemClick(View view, int step);

    /**
     * The bottom button moved the guide to the given step.
     */
    void onGuideChanged(View view, int step);
}
