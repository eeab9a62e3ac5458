package com.ixlazo.wakeuprecog.view.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.util.FeedbackHelper;
import com.yhao.floatwindow.FloatWindow;

/**
 * Drives the "arrow2" window from horizontal scrolls on the left edge, the mirror of
 * RightArrowGestureListener: the arrow comes in 3 px per rightward event (at most 100 px) and goes
 * back 3 px per leftward one; back at the edge the swipe is dropped. A slow pull past half the
 * screen arms launchWeChat, with the active arrow and a vibration.
 */
class LeftGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LeftLayout layout;

    LeftGestureListener(LeftLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // An arming left over from the last gesture must not launch on a plain tap.
        layout.launchWeChat = false;
        ((ImageView) FloatWindow.get("arrow2").getView()).setImageResource(R.drawable.circle_arrow);
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        View arrow = FloatWindow.get("arrow2").getView();
        if (distanceX < 0) {
            if (layout.arrowX < 100) {
                layout.arrowX += 3;
            }
            if (arrow.getVisibility() != View.VISIBLE) {
                arrow.setVisibility(View.VISIBLE);
                FloatWindow.get("arrow2").updateY((int) e1.getRawY());
            }
            FloatWindow.get("arrow2").updateX((int) layout.arrowX);
            layout.enabled = true;
        } else {
            layout.arrowX -= 3;
            if (layout.arrowX <= 0) {
                layout.arrowX = 0;
                layout.enabled = false;
                arrow.setVisibility(View.GONE);
            } else {
                FloatWindow.get("arrow2").updateX((int) layout.arrowX);
            }
        }

        float travel = e2.getRawX() - layout.rawDownX;
        if (!layout.launchWeChat && travel > (layout.screenWidth / 2 - 20)) {
            if (Math.abs(distanceX) <= 5) {
                layout.launchWeChat = true;
                ((ImageView) arrow).setImageResource(R.mipmap.arrow_active);
                arrow.setVisibility(View.VISIBLE);
                FeedbackHelper.vibrate(-1, AppContext.getInstance());
            }
        } else if (travel <= (layout.screenWidth / 2 - 20)) {
            ((ImageView) arrow).setImageResource(R.drawable.circle_arrow);
            layout.launchWeChat = false;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
