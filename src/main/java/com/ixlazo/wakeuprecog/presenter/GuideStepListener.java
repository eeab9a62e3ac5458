package com.ixlazo.wakeuprecog.presenter;

import android.view.View;

import com.ixlazo.wakeuprecog.callback.GuideListener;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

/**
 * Moves the gesture guide on. guideKey holds the step the user must do next: 1 swipe the bottom
 * bar up, 2 left, 3 right, 4 swipe right from the left edge, 5 swipe left from the right edge.
 * Each reported step moves guideKey past it; after step 5 it becomes -1, the guide is over and
 * every gesture runs its own action.
 */
class GuideStepListener implements GuideListener {

    final VoiceCommandPresenter presenter;

    GuideStepListener(VoiceCommandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGuideChanged(View view, int step) {
        advance(step);
    }

    @Override
    public void onItemClick(View view, int step) {
        advance(step);
    }

    private void advance(int step) {
        PrefsHelper.getInstance().putInt(AppConstants.guideKey, step >= 5 ? -1 : step + 1);
    }
}
