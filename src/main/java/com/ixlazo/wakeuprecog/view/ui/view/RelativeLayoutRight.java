/*
 * Turns touches on a right-edge strip into commands for a background service, with leftward swipes
 * as the trigger. ACTION_DOWN resets the gesture flags and sets slideDistance from the screen
 * width. ACTION_UP either sorts the swipe into a direction and advances the guide or sends the
 * "right" action, or, when sliding is set, sends the "rightStop" action. The back icon is mirrored
 * and sized from ScreenUtils rather than the real display size, and every event passes through a
 * GestureDetector before normal dispatch.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.callback.GuideListener;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.FeedbackHelper;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.ScreenUtils;
import com.ixlazo.wakeuprecog.util.SystemActions;

public class RelativeLayoutRight extends RelativeLayout  {

    SlideBackIconView backIconView;
    float downX, downY, upX, upY;
    Context context;
    boolean sliding = false;
    int slideDistance;
    boolean blocked = false;
    GuideListener guideListener;
    int downRawX = 0;
    int screenWidth;
    /**
     * Starts true and, unlike sliding and blocked, is never reset on ACTION_DOWN in this class.
     */
    boolean touchActive = true;

    /**
     * Built with the application context at field initialisation. dispatchTouchEvent feeds it
     * every event.
     */
    private GestureDetector gestureDetector = new GestureDetector(AppContext
            .getInstance(), new RightLayoutGestureListener(this));// 初始化GestureDetector对象

    public RelativeLayoutRight(Context context) {
        super(context);
        init(context);
    }

    public void setOnGuideListener(GuideListener listener) {
        guideListener = listener;
    }

    private void init(Context context) {
        this.context = context;

        backIconView = new SlideBackIconView(context);
        // Sizes come from ScreenUtils. A 1920 px high, 1080 px wide screen gives an icon height of
        // 480 and a slide limit of 90; the width is divided as an integer before conversion.
        float backViewHeight = ScreenUtils.getScreenHeight() / 4f;
        float maxSlideLength = ScreenUtils.getScreenWidth() / 12;
        backIconView.setBackViewHeight(backViewHeight);
        backIconView.setArrowSize(15f);

        backIconView.setMaxSlideLength(maxSlideLength);
        // Rotating 180° around the Y axis mirrors the icon so it points in from the right edge.
        backIconView.setRotationY(180);
        setOnTouchListener(new RightLayoutTouchListener(this,maxSlideLength));

        addView(backIconView);

        screenWidth = ScreenUtils.getScreenWidth();
        // This second assignment wins, so screenWidth holds the display-metrics width.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;


    }

    public RelativeLayoutRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RelativeLayoutRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Centres the icon on yPosition but never lets its top margin fall below 0. With height 480, y
     * = 50 becomes 240 and gives margin 0. The copied params keep the icon's other rules.
     */
    final void positionBackIcon(SlideBackIconView icon, int yPosition) {
        if (yPosition < icon.getBackViewHeight() / 2) {
            yPosition = (int) icon.getBackViewHeight() / 2;
        }
        int topMargin = (int) (yPosition - (icon.getBackViewHeight() / 2));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                icon.getLayoutParams());
        params.topMargin = topMargin;
        icon.setLayoutParams(params);
    }

    // 方向划分的角度步长
    private final float angleStep=22.5F;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If the setting check fails, accessibility settings open in a new task, but the
                // touch still continues.
                if (!new VoiceCommandPresenter().isSettingEnabled()) {
                    ActivityLauncher.showToast(context.getApplicationContext(), "开启辅助功能");
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                // 触摸屏幕时刻
                blocked = false;
                sliding = false;

                downX = ev.getX();
                downY = ev.getY();

                downRawX = (int) ev.getRawX();
                // Set to 97% of the screen width and truncated, so 1080 gives 1047.
                slideDistance = (int) (ScreenUtils.getScreenWidth() * 0.97);
                break;
            case MotionEvent.ACTION_UP:
                // 离开屏幕时刻
                if (touchActive && !blocked) {
                    if (!sliding) {
                        // 方向滑动
                        upX = ev.getX();
                        upY = ev.getY();
                        int direction = calculateDirection(downX, downY, upX, upY);
                        // Directions 6, 7 and 8 are the leftward sectors.
                        if (direction == 6 || direction == 7 || direction == 8) {
                            // Guide steps 5 and 4 both report step 5 to the listener, which is
                            // called without a null check. A negative step sends the stored
                            // "right" action instead. Every leftward swipe vibrates.
                            if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 5 ||
                                    PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 4) {
                                guideListener.onItemClick(this, 5);//向左
                            }
                            if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
                                // 向左滑动 6 7 8
                                sendToService(PrefsHelper.getInstance().getString2("right", "返回上一级"));
                            }
                            FeedbackHelper.vibrate(-1, AppContext.getInstance());
                        }

                    } else {
                        // The sliding action is sent only when checkVipContext accepts the
                        // right-slide hint.
                        if (SystemActions.checkVipContext(context, context.getResources().getString(R.string.hint_right_slide))) {
                            sendToService(PrefsHelper.getInstance().getString2("rightStop", "切换上一应用"));
                        }

                    }

                }
                break;
        }
        // The detector's result does not change the outcome; super's dispatch result is always
        // returned.
        if (gestureDetector.onTouchEvent(ev)) {// 触发触开屏幕事件时返回true

            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The message is stored under whichTouchKey, and the intent carries only code 14. From Android
     * O on, the service has to start as a foreground service.
     */
    void sendToService(String msg) {
        PrefsHelper.getInstance().putString(AppConstants.whichTouchKey, msg);
        Intent intent = new Intent(AppContext.getInstance(), MainService.class);
        intent.putExtra(AppConstants.wakeUpServiceKey, 14);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppContext.getInstance().startForegroundService(intent);
        } else {
            AppContext.getInstance().startService(intent);
        }
    }

    /**
     * 判断 滑动的方向
     * @param preX 开始点 X坐标
     * @param preY 开始点 Y坐标
     * @param curX 当前点 X坐标
     * @param curY 当前点 Y坐标
     * @return 1：上；2：右上；3：右；4：右下；5：下；6：左下；7：左；8：左上；-1：无效
     */
    private int calculateDirection(float preX, float preY, float curX, float curY) {
        // Folds atan(x/y) into [0, 180) degrees measured from the vertical, then uses the sign of
        // x to pick a half. For example, x = -100, y = 100 gives -45 + 180 = 135, which is
        // direction 6.
        int direction;
        // 如 向上 滑动的时候 curY 就小于 preY
        float x = curX - preX;
        float y = curY - preY;
        double mAngleAll = Math.atan(x / y);
        mAngleAll = Math.toDegrees(mAngleAll);
        if (mAngleAll < 0) {
            mAngleAll += 180;
        }
        // Below 3 px of movement on both axes the result is -1.
        if (Math.abs(x) >= 3 || Math.abs(y) >= 3) {

            // With x positive, angles near 0 are down and angles near 180 are up; x = 100, y = 1
            // gives about 89.4, which is 3.
            if (curX > preX) {
                if (mAngleAll < 1 * angleStep) {
                    Log.d("xinxi", "下 ："+mAngleAll);
                    direction = 5;
                } else if (mAngleAll >= 1 * angleStep && mAngleAll < 3 * angleStep) {
                    Log.d("xinxi", "右下 ："+mAngleAll);

                    //右下
                    direction = 4;
                } else if (mAngleAll >= 3 * angleStep && mAngleAll < 5 * angleStep) {
                    Log.d("xinxi", "右 ："+mAngleAll);
                    //右
                    direction = 3;
                } else if (mAngleAll >= 5 * angleStep && mAngleAll < 7 * angleStep) {
                    Log.d("xinxi", "右上 ："+mAngleAll);
                    //右上
                    direction = 2;
                } else if (mAngleAll >= 7 * angleStep) {
                    Log.d("xinxi", "上 ："+mAngleAll);
                    direction = 1;
                }else{
                    direction=-1;
                }

            } else if (curX < preX) {
                // With x negative the order reverses: a small angle such as 5.7 from x = -10, y =
                // -100 means up.
                if (mAngleAll < 1 * angleStep) {

                    Log.d("xinxi", "上 ："+mAngleAll);
                    direction = 1;
                } else if (mAngleAll >= 1 * angleStep && mAngleAll < 3 * angleStep) {
                    Log.d("xinxi", "左上 ："+mAngleAll);
                    //左上
                    direction = 8;
                } else if (mAngleAll >= 3 * angleStep && mAngleAll < 5 * angleStep) {
                    Log.d("xinxi", "左 ："+mAngleAll);

                    //左
                    direction = 7;
                } else if (mAngleAll >= 5 * angleStep && mAngleAll < 7 * angleStep) {
                    Log.d("xinxi", "左下 ："+mAngleAll);
                    //左下
                    direction = 6;
                } else if (mAngleAll >= 7 * angleStep) {
                    Log.d("xinxi", "下 ："+mAngleAll);
                    direction = 5;
                }else{
                    direction=-1;
                }
            } else {
                // A purely vertical move is decided by the sign of y alone.
                if (curY > preY) {
                    Log.d("xinxi", "下 ："+mAngleAll);
                    direction = 5;
                } else if (curY < preY) {
                    Log.d("xinxi", "上 ："+mAngleAll);
                    direction = 1;
                }else{
                    direction = -1;
                }
            }


        } else {
            direction = -1;
        }
        return direction;
    }

}
