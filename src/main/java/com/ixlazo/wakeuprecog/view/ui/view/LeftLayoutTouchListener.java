/*
 * Handles raw touches on the "left" floating window. On press it widens the window to a twelfth of
 * the screen and moves the back icon to the touch height. While moving it offsets the icon by a
 * third of the horizontal travel. On release it clears the offset and restores the width stored in
 * preferences. It always returns false, so the view's own touch handling still runs.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.yhao.floatwindow.FloatWindow;

class LeftLayoutTouchListener implements View.OnTouchListener {
    private float downX;
    private float moveDistance;
    final RelativeLayoutLeft layout;
    final Point screenSize;
    final float maxDistance;

    LeftLayoutTouchListener(RelativeLayoutLeft layout,Point screenSize,float maxDistance) {
        this.layout = layout;
        this.screenSize=screenSize;
        this.maxDistance=maxDistance;
        downX = 0;
        moveDistance = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                // screenSize.x / 12 is 90 px on a 1080 px wide screen.
                FloatWindow.get("left").updateWidth(screenSize.x / 12);
                layout.positionBackIcon(layout.backIconView, (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is applied only while it stays within maxDistance, and above that the
                // icon keeps its last offset. For example, with maxDistance 40, a travel of 90 px
                // gives an offset of 30, while 150 px gives 50 and is skipped.
                moveDistance = Math.abs(event.getRawX() - downX);
                if (moveDistance / 3 <= maxDistance) {
                    layout.backIconView.setSlideOffset(moveDistance / 3);
                }
                break;
            case MotionEvent.ACTION_UP:
                layout.backIconView.setSlideOffset(0);
                // The width falls back to 40 when the preference is unset, and the null check
                // skips the restore if the window no longer exists.
                if(FloatWindow.get("left")!=null){
                    FloatWindow.get("left").updateWidth(PrefsHelper.getInstance().getInt(AppConstants.broadsideKey,40));
                }
                break;
        }
        return false;
    }
}
