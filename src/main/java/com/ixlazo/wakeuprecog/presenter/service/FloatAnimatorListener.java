/*
 * Clears MainService's slideAnimator reference whenever the slide animation is cancelled or ends,
 * so the field is null once that animation is over.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.yhao.floatwindow.FloatWindow;

class FloatAnimatorListener extends AnimatorListenerAdapter {
    final MainService service;

    FloatAnimatorListener(MainService service) {
        this.service = service;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        service.slideAnimator = null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        service.slideAnimator = null;
        FloatWindow.get(AppConstants.floatViewKey).getView().clearAnimation();
        // On end, the floating view's animation is also cleared. The view is then hidden only when
        // the mode preference is empty and the xiaozhiKey preference is true; otherwise it stays
        // visible.
        if (TextUtils.isEmpty(PrefsHelper.getInstance().getString2(AppConstants.modeKey, "")) && PrefsHelper.getInstance().getBoolean(AppConstants.xiaozhiKey, false)) {
            FloatWindow.get(AppConstants.floatViewKey).getView().setVisibility(View.GONE);
        }
    }
}
