/*
 * Touch listener that dismisses the guide overlay on any touch event, including the first down.
 */
package com.ixlazo.wakeuprecog.view.ui.guide;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {
    final GuideBuilder builder;

    DismissTouchListener(GuideBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        builder.dismiss();

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
