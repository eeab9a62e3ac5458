/*
 * Turns touches on a left-edge strip into commands for a background service. Each ACTION_DOWN
 * resets the gesture state. On ACTION_UP a short swipe is sorted into one of eight directions, and
 * a rightward one either advances a guide step or sends the user's configured action; a touch
 * flagged as sliding sends a different configured action instead. Every event also goes to a
 * GestureDetector before normal dispatch, and init gives a separate touch listener the display
 * size and slide limit. Orientation changes resize the side float windows and hide or show the
 * bottom one.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.yhao.floatwindow.FloatWindow;

public class RelativeLayoutLeft extends RelativeLayout {

    SlideBackIconView backIconView;
    float downX, downY, upX, upY;
    Context context;
    /**
     * Reset to false on every ACTION_DOWN. Nothing in this class sets sliding or blocked to true,
     * yet ACTION_UP reads both to choose between the direction path and the sliding path.
     */
    boolean sliding = false;
    float slideDistance;
    boolean blocked = false;
    GuideListener guideListener;
    int downRawX = 0;
    boolean touchActive = true;
    // 方向划分的角度步长
    private final float angleStep = 22.5F;

    public void setOnGuideListener(GuideListener listener) {
        guideListener = listener;
    }

    int screenWidth;
    /**
     * Built with the application context when the field is initialised, before any constructor
     * body runs. dispatchTouchEvent feeds it every event.
     */
    private GestureDetector gestureDetector = new GestureDetector(AppContext.getInstance(),
            new LeftLayoutGestureListener(this));// 初始化GestureDetector对象

                                                       // 初始化GestureDetector对象的时候将实现了OnGestureListener的对象放入GestureDetector的构造函数中

    public RelativeLayoutLeft(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        backIconView = new SlideBackIconView(context);


        Display mDisplay = ((WindowManager) AppContext.getInstance().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point point = new Point();

        // getRealSize includes the system bar areas. A 1080×2340 display gives backViewHeight 585
        // and maxSlideLength 90. point.x / 12 is integer division, so 1085 also gives 90.
        mDisplay.getRealSize(point);
        float backViewHeight = point.y / 4f;
        float maxSlideLength =point.x/12;
        backIconView.setBackViewHeight(backViewHeight);
        backIconView.setArrowSize(15f);

        backIconView.setMaxSlideLength(maxSlideLength);
        // The touch listener gets the full display size and the same slide limit as the icon.
        setOnTouchListener(new LeftLayoutTouchListener(this,point,maxSlideLength));

        addView(backIconView);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    public RelativeLayoutLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RelativeLayoutLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Centres the icon vertically on yPosition, clamped so the top margin never goes negative.
     * With backViewHeight 480, y = 100 is raised to 240 and gives margin 0, while y = 1000 gives
     * margin 760.
     */
    final void positionBackIcon(SlideBackIconView icon, int yPosition) {
        if (yPosition < icon.getBackViewHeight() / 2) {
            yPosition = (int) icon.getBackViewHeight() / 2;
        }
        int topMargin = (int) (yPosition - (icon.getBackViewHeight() / 2));
        // Copying the icon's current params keeps its size and other rules while only the top
        // margin changes.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(icon.getLayoutParams());
        params.topMargin = topMargin;

        icon.setLayoutParams(params);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On every ACTION_DOWN, if the setting check fails, a toast is shown and
                // accessibility settings open in a new task. The touch is still processed
                // afterwards.
                if (!new VoiceCommandPresenter().isSettingEnabled()) {
                    ActivityLauncher.showToast(context.getApplicationContext(), "开启辅助功能");
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // 触摸屏幕时刻
                blocked = false;
                sliding = false;
                slideDistance = 0;



                downX = ev.getX();
                downY = ev.getY();
                touchActive = true;
                downRawX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                // 离开屏幕时刻
                if (touchActive && !blocked) {
                    if (!sliding) {
                        // 方向滑动
                        upX = ev.getX();
                        upY = ev.getY();
                        int direction = calculateDirection(downX, downY, upX, upY);
                        // Directions 2, 3 and 4 are the rightward sectors.
                        if (direction == 2 || direction == 3 || direction == 4) {
                            // The guide step is read from preferences with default 1. Step 4 calls
                            // onItemClick with no null check, so a listener must be set through
                            // setOnGuideListener while that step is active. A negative step sends
                            // the live action. Any other step, including the default 1, only
                            // vibrates.
                            if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 4) {
                                guideListener.onItemClick(this, 4);//向右
                            }
                            if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
                                // 向右滑动 2 3 4
                                sendToService(PrefsHelper.getInstance().getString2("left", "返回上一级"));
                            }
                            FeedbackHelper.vibrate(-1, AppContext.getInstance());
                        }

                    } else {
                        // The sliding action is sent only when checkVipContext returns true for
                        // the left-slide hint.
                        if (SystemActions.checkVipContext(context, context.getResources().getString(R.string.hint_left_slide))) {
                            sendToService(PrefsHelper.getInstance().getString2("leftStop", "切换上一应用"));
                        }
                    }
                }
                break;
        }

        // Whatever the detector returns, dispatch continues to super and its result is returned.
        if (gestureDetector.onTouchEvent(ev)) {// 触发触开屏幕事件时返回true

            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // 方向改变时，按横竖屏调整悬浮窗
        super.onConfigurationChanged(newConfig);
        int orientation = AppContext.getInstance().getResources().getConfiguration().orientation;
        // Nothing changes when the orientation preference is off or when the bottom window or its
        // view is absent.
        if (!PrefsHelper.getInstance().getBoolean(AppConstants.orientationKey, true))
            return;
        if (FloatWindow.get(AppConstants.bottomKey) == null)
            return;
        if (FloatWindow.get(AppConstants.bottomKey).getView() == null)
            return;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("xinxi", "横屏");
            FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(View.GONE);
            // In landscape the bottom window is hidden and both side windows get half the stored
            // width, so the default 40 becomes 20.
            FloatWindow.get("right").updateWidth( PrefsHelper.getInstance().getInt(AppConstants.broadsideKey, 40) / 2);
            FloatWindow.get("left").updateWidth( PrefsHelper.getInstance().getInt(AppConstants.broadsideKey, 40) / 2);
        } else {
            Log.i("xinxi", "竖屏"+PrefsHelper.getInstance().getBoolean(AppConstants.barKey, true));
            // In portrait the bottom window is shown only when both preferences are true; qmpKey
            // defaults to false and barKey to true. The side widths go back to the full stored
            // value.
            if ( PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false)&&
                    PrefsHelper.getInstance().getBoolean(AppConstants.barKey, true)){
                FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(View.VISIBLE);
            }
            FloatWindow.get("right").updateWidth( PrefsHelper.getInstance().getInt(AppConstants.broadsideKey, 40));
            FloatWindow.get("left").updateWidth( PrefsHelper.getInstance().getInt(AppConstants.broadsideKey, 40));
        }
    }

    /**
     * The message travels through preferences under whichTouchKey; the intent carries only code
     * 14. From Android O on, the service has to be started with startForegroundService.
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
        // The angle is atan(x/y) in degrees, with 180 added to negative values, which folds it
        // into [0, 180) measured from the vertical axis. The sign of x then picks which half
        // applies. When y is 0 and x is not, x/y is infinite and the angle is 90°.
        int direction;
        // 如 向上 滑动的时候 curY 就小于 preY
        float x = curX - preX;
        float y = curY - preY;
        double mAngleAll = Math.atan(x / y);
        mAngleAll = Math.toDegrees(mAngleAll);
        if (mAngleAll < 0) {
            mAngleAll += 180;
        }
        // Movements under 3 px on both axes return -1, so a tap does not count as a swipe.
        if (Math.abs(x) >= 3 || Math.abs(y) >= 3) {

                // Rightward half: 0° is straight down, about 90° is right, and angles near 180°
                // are up. For x = 100, y = -100 the angle is -45 + 180 = 135, which gives 2.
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
                    // With no horizontal movement only the sign of y decides; x = 0 and y = 0
                    // together cannot reach here past the 3 px test.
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
