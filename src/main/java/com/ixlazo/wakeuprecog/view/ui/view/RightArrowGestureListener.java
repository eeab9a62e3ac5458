/*
 * Moves and arms the floating "arrow1" window as the user scrolls in from the right edge, through
 * fields it shares with RightLayout. arrowX holds the arrow's x. enabled is true while arrowX
 * stays left of the cutoff. armed is set once a slow leftward drag passes half the screen. The
 * layout's downRawX and screenWidth supply the press position and width that the half-screen
 * threshold uses.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.util.FeedbackHelper;
import com.ixlazo.wakeuprecog.util.ScreenUtils;
import com.yhao.floatwindow.FloatWindow;

/**
 * Drives the "arrow1" window from horizontal scrolls. arrowX changes by 3 per event.
 */
class RightArrowGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RightLayout layout;

    RightArrowGestureListener(RightLayout layout) {
        this.layout = layout;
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
        // distanceX is the previous x minus the current x, so a positive value means the finger
        // moved left and arrowX decreases.
        if (distanceX > 0) {
            layout.arrowX -= 3;
            // The cutoff is screenWidth*0.97-8 (1039.6 at 1080 px). Below it, on leftward moves
            // arrowX is floored at screenWidth-100 (980 at 1080 px), and updateX is not called for
            // that event.
            if (layout.arrowX >= (ScreenUtils.getScreenWidth() * 0.97 - 8)) {
                layout.enabled = false;
            } else {
                // When the arrow first becomes visible, its y is pinned to the raw y of the press.
                if (FloatWindow.get("arrow1").getView().getVisibility() != View.VISIBLE) {
                    FloatWindow.get("arrow1").getView().setVisibility(View.VISIBLE);
                    FloatWindow.get("arrow1").updateY((int) e1.getRawY());
                }
                if ((ScreenUtils.getScreenWidth() - 100) < layout.arrowX) {
                    FloatWindow.get("arrow1").updateX(layout.arrowX);
                } else {
                    layout.arrowX = ScreenUtils.getScreenWidth() - 100;
                }
                layout.enabled = true;
            }

        } else {
            // Moving right to the cutoff hides the arrow. Below the cutoff the arrow is shown and
            // follows arrowX on every event, with no floor on this side.
            layout.arrowX += 3;
            if (layout.arrowX >= (ScreenUtils.getScreenWidth() * 0.97 - 8)) {
                layout.enabled = false;
                FloatWindow.get("arrow1").getView().setVisibility(View.GONE);
            } else {
                if (FloatWindow.get("arrow1").getView().getVisibility() != View.VISIBLE) {
                    FloatWindow.get("arrow1").getView().setVisibility(View.VISIBLE);
                    FloatWindow.get("arrow1").updateY((int) e1.getRawY());
                }
                FloatWindow.get("arrow1").updateX(layout.arrowX);
                layout.enabled = true;
            }
        }

        if (layout.downRawX == e2.getRawX()) {

        } else {
            // The threshold is half the screen minus 20 px of leftward travel, which is 520 px on
            // a 1080 px screen. Past it while unarmed, a slow step (|distanceX| ≤ 5) arms, swaps
            // the image and vibrates, while a fast step keeps the normal image. Once armed,
            // further events past the threshold change nothing.
            if (!layout.armed && (layout.downRawX - e2.getRawX()) > (layout.screenWidth / 2 - 20)) {
                if (Math.abs(distanceX) > 5) {
                    //箭头变成正常
                    ((ImageView) FloatWindow.get("arrow1").getView()).setImageResource(2131623939);
                    layout.armed = false;
                } else {
                    layout.armed = true;
                    ((ImageView) FloatWindow.get("arrow1").getView()).setImageResource(2131623936);
                    FloatWindow.get("arrow1").getView().setVisibility(View.VISIBLE);
                    FeedbackHelper.vibrate(-1, AppContext.getInstance());
                }
            } else if ((layout.downRawX - e2.getRawX()) <= (layout.screenWidth / 2 - 20)) {

                //箭头变成正常
                ((ImageView) FloatWindow.get("arrow1").getView()).setImageResource(2131623939);
                // Coming back inside the threshold restores the normal image and disarms, so the
                // drag can arm again.
                layout.armed = false;
            }
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
