/*
 * Handles gestures on the left edge layout by reading and writing fields of RelativeLayoutLeft
 * directly. A double tap vibrates and may send a stored command through the layout's
 * sendToService. Scrolls adjust slideDistance and touchActive, and when a rightward drag passes
 * half the screen they toggle sliding and swap the back icon. The layout's downRawX and
 * screenWidth must already hold the press position and the screen width, because the threshold is
 * computed from them.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.util.FeedbackHelper;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class LeftLayoutGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RelativeLayoutLeft layout;

    LeftLayoutGestureListener(RelativeLayoutLeft layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The listener sets blocked but never clears it, so only the first double tap after the
        // layout resets blocked has any effect. That tap always vibrates, but it sends the command
        // only when the stored guide value is negative; the default of 1 withholds it.
        if (!layout.blocked) {
            layout.blocked = true;
            FeedbackHelper.vibrate(-1, layout.context);
            if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
                layout.sendToService(PrefsHelper.getInstance().getString2("leftdoubleclick", "微信扫一扫"));
            }
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous x minus the current x, so a value of zero or more means the
        // finger moved left or held still. In that case slideDistance drops by 3 and snaps to 0
        // once it reaches 5 or less, e.g. 8 becomes 5 and then 0, with touchActive false.
        if (distanceX >= 0) {
            layout.slideDistance -= 3;
            if (layout.slideDistance <= 5) {
                layout.touchActive = false;
                layout.slideDistance = 0;
            } else {
                layout.touchActive = true;
            }
        } else {
            // Rightward moves add 3 only while slideDistance is under 50, so starting from 0 it
            // climbs 0, 3, …, 48, 51 and then stays at 51.
            if (layout.slideDistance < 50) {
                layout.slideDistance += 3;
            }
            if (layout.slideDistance <= 5) {
                layout.touchActive = false;
            } else {
                layout.touchActive = true;
            }
        }

        // An event at exactly the press x changes neither sliding nor the icon.
        if (layout.downRawX == e2.getRawX()) {
        } else {
            // The threshold is half the screen minus 20 px of rightward travel, which is 520 px on
            // a 1080 px wide screen. Past it while not sliding, a slow step (|distanceX| ≤ 5) sets
            // sliding, shows the alternate icon and vibrates once, while a fast step keeps the
            // normal icon. If sliding is already set and the drag is still past the threshold,
            // nothing changes.
            if (layout.sliding == false &&
                    (e2.getRawX() - layout.downRawX) > (layout.screenWidth / 2 - 20)) {
                if (Math.abs(distanceX) > 5) {
                    layout.sliding = false;

                    //左侧右移箭头变成正常
                    layout.backIconView.setIconResource(-1);
                } else {
                    layout.backIconView.setIconResource(2131623937);
                    FeedbackHelper.vibrate(-1, AppContext.getInstance());
                    layout.sliding = true;
                }
            } else if ((e2.getRawX() - layout.downRawX) <= (layout.screenWidth / 2 - 20)) {

                //左侧右移箭头变成正常
                layout.backIconView.setIconResource(-1);
                // Coming back inside the threshold clears sliding, so the drag has to cross it
                // again to re-arm.
                layout.sliding = false;
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
