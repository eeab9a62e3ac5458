package com.ixlazo.wakeuprecog.view.ui.view;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.FeedbackHelper;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;

/**
 * Posted 400 ms after the bottom bar was pulled more than 400 px up and held still (dragState 1).
 * If the finger is still holding, the hold runs the "upStop" action (VIP-gated, default 近期任务)
 * at once, restores the bar width and sets dragState 3, so the release does nothing more.
 */
class DragDelayRunnable implements Runnable {
    final MyImageButtonGestureListener listener;

    DragDelayRunnable(MyImageButtonGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MyImageButton button = listener.button;
        if (button.dragState != 1) {
            return;
        }
        button.dragState = 3;
        if (button.bottomView != null) {
            button.setViewWidth(button.bottomView, PrefsHelper.getInstance().getInt(AppConstants.widthKey, 425), 0);
        }
        FeedbackHelper.vibrate(-1, button.context);
        if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0
                && SystemActions.checkVipContext(button.context, button.context.getResources().getString(R.string.collection9))) {
            button.startServiceWithText(PrefsHelper.getInstance().getString2("upStop", "近期任务"));
        }
    }
}
