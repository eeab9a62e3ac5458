/*
 * Handles gestures on the right edge layout through fields of RelativeLayoutRight. A double tap
 * vibrates and may send a stored command through the layout's sendToService. Scrolls move
 * slideDistance and touchActive, and when a leftward drag passes half the screen they toggle
 * sliding and swap the back icon. The layout's downRawX and screenWidth must hold the press
 * position and screen width for the threshold.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.util.FeedbackHelper;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.ScreenUtils;

class RightLayoutGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RelativeLayoutRight layout;

    RightLayoutGestureListener(RelativeLayoutRight layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The listener sets blocked but never clears it, so later double taps do nothing until the
        // layout clears it. A tap always vibrates, but it sends the command only when the guide
        // value is negative.
        if (!layout.blocked) {
            layout.blocked = true;
            FeedbackHelper.vibrate(-1, layout.context);
            if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
                layout.sendToService(PrefsHelper.getInstance().getString2("rightdoubleclick", "支付宝扫一扫"));
            }
        }
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    /**
     * @param e1        手指按下的点封装类
     * @param e2        手指触摸后返回的点封装类
     * @param distanceX 手指在 x 轴上滑动的距离
     * @param distanceY 手指在y 轴上滑动的距离
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // slideDistance changes by 3 per event, down on leftward moves and up otherwise, with no
        // clamp. touchActive turns false at or beyond screenWidth × 0.97 − 8, which is 1039.6 on a
        // 1080 px screen.
        if (distanceX > 0) {
            layout.slideDistance -= 3;
            if (layout.slideDistance >= (ScreenUtils.getScreenWidth() * 0.97 - 8)) {
                layout.touchActive = false;
            } else {
                layout.touchActive = true;
            }
        } else {
            layout.slideDistance += 3;
            if (layout.slideDistance >= (ScreenUtils.getScreenWidth() * 0.97 - 8)) {
                layout.touchActive = false;
            } else {
                layout.touchActive = true;
            }
        }
        // An event at exactly the press x leaves sliding and the icon unchanged.
        if (layout.downRawX == e2.getRawX()) {
        } else {
            // The threshold is half the screen minus 20 px of leftward travel. Past it while not
            // sliding, a slow step (|distanceX| ≤ 5) starts sliding, shows the alternate icon and
            // vibrates, while a fast step keeps the normal icon. While sliding and still past the
            // threshold, nothing changes.
            if (layout.sliding == false && (layout.downRawX - e2.getRawX()) > (layout.screenWidth / 2 - 20)) {
                if (Math.abs(distanceX) > 5) {
                    //箭头变成正常
                    layout.backIconView.setIconResource(-1);
                    layout.sliding = false;

                } else {
                    layout.sliding = true;
                    layout.backIconView.setIconResource(2131623937);
                    FeedbackHelper.vibrate(-1, AppContext.getInstance());
                }
            } else if ((layout.downRawX - e2.getRawX()) <= (layout.screenWidth / 2 - 20)) {

                //箭头变成正常
                layout.backIconView.setIconResource(-1);
                // Returning inside the threshold resets the icon and clears sliding, so the drag
                // can trigger again.
                layout.sliding = false;
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
