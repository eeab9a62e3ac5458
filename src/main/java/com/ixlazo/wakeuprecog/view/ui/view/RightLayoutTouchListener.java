/*
 * Handles raw touches on the "right" floating window. On press it widens the window to a twelfth
 * of the screen width and places the back icon at the touch height. Moves slide the icon by a
 * third of the horizontal travel, up to maxDistance. Release clears the offset and restores the
 * stored width. It always returns false, so the view's own touch handling still runs.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.ScreenUtils;
import com.yhao.floatwindow.FloatWindow;

class RightLayoutTouchListener implements View.OnTouchListener {
    private float downX;
    private float moveDistance;
    final RelativeLayoutRight layout;
    final float maxDistance;

    RightLayoutTouchListener(RelativeLayoutRight layout, float maxDistance) {
        this.layout = layout;
        this.maxDistance = maxDistance;
        downX = 0;
        moveDistance = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press is stored as a raw screen x, so each move is measured from the same
                // screen point.
                downX = event.getRawX();
                // A twelfth of the screen width is 90 px on a 1080 px wide screen.
                FloatWindow.get("right").updateWidth(ScreenUtils.getScreenWidth() / 12);
                layout.positionBackIcon(layout.backIconView, (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // A travel of 90 px gives an offset of 30. Offsets above maxDistance are skipped,
                // leaving the last applied one in place.
                moveDistance = Math.abs(event.getRawX() - downX);
                if (moveDistance / 3 <= maxDistance) {
                    layout.backIconView.setSlideOffset(moveDistance / 3);
                }
                break;
            case MotionEvent.ACTION_UP:
                layout.backIconView.setSlideOffset(0);
                // The width falls back to 40 when the preference is unset, and the null check
                // skips the restore if the window no longer exists.
                if(FloatWindow.get("right") != null){
                    FloatWindow.get("right").updateWidth(PrefsHelper.getInstance().getInt(AppConstants.broadsideKey, 40));
                }
                break;
        }
        return false;
    }
}
