/*
 * Turns gestures on the floating button into commands. Double tap, long press and flings each read
 * a preference text and hand it to the button's startServiceWithText, along with vibration and
 * animations on the bottom view. The stored guide value gates this: a negative value enables every
 * command, while positive values enable only certain flings and notify the button's guideListener.
 * Scrolls update shared button state (sampleCount, totalDistance, dragState, dragging) and resize
 * a view in the bottom window as the finger rises. That drag handling runs only when the
 * stop-on-up preference is on and the guide value is not positive.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.util.FeedbackHelper;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.yhao.floatwindow.FloatWindow;

class MyImageButtonGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MyImageButton button;

    MyImageButtonGestureListener(MyImageButton button) {
        this.button = button;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Unless the guide value is negative, a double tap does nothing at all, not even vibrate.
        if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
            button.startServiceWithText(PrefsHelper.getInstance().getString2("twoclick", "锁屏"));
            FeedbackHelper.vibrate(-1, button.context);
        }
        return super.onDoubleTap(e);
    }

    /*
        当手指在触摸屏上迅速移动，并松开横。由1个MotionEvent ACTION_DOWN, 多个ACTION_MOVE, 1个ACTION_UP触发
        参数解释
        e1：第1个ACTION_DOWN MotionEvent
        e2：最后一个ACTION_MOVE MotionEvent
        velocityX：X轴上的移动速度，像素/秒
        velocityY：Y轴上的移动速度，像素/秒
    */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.i("xinxi1", "速度 " + velocityY);
        // The vertical velocity is stored on the button even when the checks below then skip the
        // fling.
        button.flingVelocityY = velocityY;
        // Direction codes are grouped by the preference key they use: 1, 2 and 8 use barup, 5 uses
        // bardown, 3 and 4 use baright, and 6 and 7 use barleft. Any other code does nothing.
        int eventDirection = button.calculateDirection(e1, e2);
        Log.i("xinxi1", "eventDirection " + eventDirection);
        // The fling has no effect when there is no bottom view or when dragState is 3.
        if (button.bottomView == null || button.dragState == 3) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        switch (eventDirection) {
            case 1:
            case 2:
            case 8:
                // With stop-on-up on and the guide value negative, an upward fling that ends more
                // than 400 px above its start is not handled here. This matches the 400 px drag
                // threshold in onScroll; for example, a fling from y 1500 to y 1000 is skipped.
                if (PrefsHelper.getInstance().getBoolean(AppConstants.isUpStopKey, false) && PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
                    if (e1.getY() - e2.getY() > 400) {
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                }
                // At guide value 1 the guide listener is notified with 1, but only if
                // VoiceCommandPresenter reports the setting enabled.
                if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 1) {
                    if (new VoiceCommandPresenter().isSettingEnabled()) {
                        button.guideListener.onGuideChanged(button, 1);
                    }
                }
                // The guide value is read again here, so any change made by onGuideChanged decides
                // whether the command is sent.
                if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 1 || PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
                    button.startServiceWithText(PrefsHelper.getInstance().getString2("barup", "回到桌面"));
                }
                // The bar-up animation and the vibration run for this group whatever the guide
                // value is.
                button.bottomView.startAnimation(AnimationUtils.loadAnimation(button.context, R.anim.bar_up));
                FeedbackHelper.vibrate(-1, button.context);
                break;
            case 5:
                // The 5 direction vibrates and sends its command with no guide check at all.
                FeedbackHelper.vibrate(-1, button.context);
                button.startServiceWithText(PrefsHelper.getInstance().getString2("bardown", "通知"));
                break;
            case 3:
            case 4:
                // Both guide values 2 and 3 report 3 to the guide listener.
                if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 3
                        || PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 2) {
                    button.guideListener.onGuideChanged(button, 3);
                }
                if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0
                        || PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 3
                        || PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 2) {
                    button.startServiceWithText(PrefsHelper.getInstance().getString2("baright", "近期任务"));
                }
                // The shrink animation and the vibration run even when the guide value withholds
                // the command.
                button.playShrinkAnimation(button.bottomView);
                FeedbackHelper.vibrate(-1, button.context);
                break;
            case 6:
            case 7:
                // Only guide value 2 reports to the listener here, and the command is sent only at
                // 2 or when the value is negative.
                if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 2) {
                    button.guideListener.onGuideChanged(button, 2);
                }
                if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0
                        || PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 2) {
                    button.startServiceWithText(PrefsHelper.getInstance().getString2("barleft", "近期任务"));
                }
                button.playShrinkAnimation(button.bottomView);
                FeedbackHelper.vibrate(-1, button.context);
                break;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    /**
     * 在用户长时间按着手机屏幕不放，即触发了长按事件
     */
    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // A long press always vibrates, but it sends its command only when the guide value is
        // negative.
        FeedbackHelper.vibrate(-1, button.context);
        if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
            button.startServiceWithText(PrefsHelper.getInstance().getString2("longclick", "消失到通知栏"));
        }
    }

    /**
     * @param e1        手指按下的点封装类
     * @param e2        手指触摸后返回的点封装类
     * @param distanceX 手指在 x 轴上滑动的距离
     * @param distanceY 手指在y 轴上滑动的距离
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.i("xinxi1", distanceY + "");
        // These two are accumulated before the early return, so they count every scroll event.
        button.sampleCount += 1;
        button.totalDistance += distanceY;
        // The code below runs only when stop-on-up is on, the guide value is zero or negative, and
        // dragState is not 3.
        if (!PrefsHelper.getInstance().getBoolean(AppConstants.isUpStopKey, false)
                || PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) > 0 || button.dragState == 3) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        button.verticalOffset = distanceY;
        button.currentRawY = (int) e2.getRawY();
        if (button.downRawY == button.currentRawY) {
        } else {
            // A rise of more than 400 px above the press point counts as a long drag. A slow step
            // (|distanceY| ≤ 8.5) while dragState is 0 or 2 sets it to 1 and posts a
            // DragDelayRunnable 400 ms later, and a faster step sets it to 2. The dragging flag
            // makes the crossing vibrate only once.
            if (button.downRawY - button.currentRawY > 400) {
                if ((button.dragState == 2 || button.dragState == 0) && Math.abs(distanceY) <= 8.5) {
                    if (button.dragState != 3) {
                        button.dragState = 1;
                        Handler handler = new Handler();
                        handler.postDelayed(new DragDelayRunnable(this), 400);
                    }
                }
                if (Math.abs(distanceY) > 8.5) {
                    if (button.dragState != 3) {
                        button.dragState = 2;
                    }
                }
                if (!button.dragging) {
                    FeedbackHelper.vibrate(-1, button.context);
                    button.dragging = true;
                }
            } else {
                // Dropping back under 400 px vibrates once more, but only if a drag was active and
                // dragState is not 0.
                if (button.dragging && button.dragState != 0) {
                    FeedbackHelper.vibrate(-1, button.context);
                }
                button.dragging = false;
            }
        }

        // While the rise stays under 390 px, the view's width follows it. In whole percent,
        // percent = 1 − (100·rise/400)/100 and width = stored width (default 425) × (0.35 +
        // percent). For example, a rise of 200 gives 425 × 0.85 = 361, and a rise of 0 gives 573.
        if (distanceY < 0) {
            if (button.currentRawY - 10 > button.downRawY - 400) {
                double percent = 1 - Float.valueOf(100 * (button.downRawY - button.currentRawY) / 400) / 100.0F;
                button.setViewWidth(FloatWindow.get(AppConstants.bottomKey).getView().findViewById(2131296749),
                        (int) (PrefsHelper.getInstance().getInt(AppConstants.widthKey, 425) * (0.35 + percent)), 0);
            }
        } else {
            // On upward steps the width updates only while the finger is above the press point.
            // The downward branch has no such check, so below the press point percent goes above
            // 1; for example, a rise of −40 gives 1.1.
            if (button.currentRawY - 10 > button.downRawY - 400 && Float.valueOf(((100 * (button.downRawY - button.currentRawY)) / 400)) > 0) {
                double percent = 1 - Float.valueOf(100 * (button.downRawY - button.currentRawY) / 400) / 100.0F;
                button.setViewWidth(FloatWindow.get(AppConstants.bottomKey).getView().findViewById(2131296749),
                        (int) (PrefsHelper.getInstance().getInt(AppConstants.widthKey, 425) * (0.35 + percent)), 0);
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

}
