/*
 * An ImageButton used as the floating ball. On touch-down it checks the accessibility setting,
 * caches the wave bar from the "bottom" floating window and clears the per-gesture counters. On
 * release it may reset that bar's width and start MainService with an action name. That release
 * action needs a negative guide value, isUpStopKey true, dragState not 3 and an upward travel of
 * more than 400 px, after which verticalOffset chooses between the stored "upStop" and "barup"
 * names. calculateDirection turns two events into one of eight directions, and init seeds two
 * preference defaults on each construction.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.callback.GuideListener;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.helper.toast.ToastHelper;
import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.yhao.floatwindow.FloatWindow;

/**
 * 悬浮球view对象
 */
@SuppressLint("AppCompatCustomView")
public class MyImageButton extends ImageButton {
    // 拖动时 的x,y坐标
    private int downRawX = 0;
    Context context;
    int downRawY = 0;
    int currentRawY;
    GuideListener guideListener;
    boolean dragging = false;
    /**
     * A value of 3 blocks the release action, and the release path sets 4; it is reset to 0 on
     * each touch-down.
     */
    int dragState = 0;
    /**
     * At release, a value below 10 selects the upStop action, and 10 or more selects the barup
     * action.
     */
    float verticalOffset = 0;
    float flingVelocityY = 0;
    int sampleCount = 0;
    float totalDistance = 0;
    /**
     * Cached wave_bar view from the "bottom" floating window; if that window is absent at
     * touch-down, the view from an earlier gesture stays.
     */
    View bottomView = null;
    /**
     * Built during field initialisation, so AppContext.getInstance() must already be available.
     */
    private GestureDetector gestureDetector =
            new GestureDetector(AppContext.getInstance(), new MyImageButtonGestureListener(this));
    private final float angleThreshold = 22.5f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Opens accessibility settings in a new task when the setting is off; the rest of
                // the touch-down handling still runs.
                if (!new VoiceCommandPresenter().isSettingEnabled()) {
                    ToastHelper.show(AppContext.getInstance(), "请开启辅助功能");
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                if (FloatWindow.get("bottom") != null && FloatWindow.get("bottom").getView() != null) {
                    bottomView = FloatWindow.get("bottom").getView().findViewById(R.id.wave_bar);
                }

                // The per-gesture accumulators are zeroed so that values from the previous stroke
                // cannot carry into this release.
                flingVelocityY = 0;
                verticalOffset = 0;
                sampleCount = 0;
                dragState = 0;
                totalDistance = 0;
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();

                break;
            // 抬起
            case MotionEvent.ACTION_UP:
                // This is float division, so with no samples it logs NaN instead of throwing.
                Log.i("xinxi", totalDistance / sampleCount + "  ave");
                // The whole release action needs dragState other than 3, isUpStopKey set (init
                // stores true when it is absent), a negative guide value and an existing bottom
                // window.
                if (dragState != 3 && PrefsHelper.getInstance().getBoolean(AppConstants.isUpStopKey, false)) {
                    if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {

                        if (FloatWindow.get("bottom") != null && FloatWindow.get("bottom").getView() != null) {
                            // Marks the gesture as handled by the release path.
                            dragState = 4;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) FloatWindow.get("bottom").getView().findViewById(R.id.wave_bar).getLayoutParams();
                            // The bar width goes back to the stored widthKey value, or 425 px when
                            // none is stored; the cast requires wave_bar to sit in a
                            // RelativeLayout.
                            int width = PrefsHelper.getInstance().getInt(AppConstants.widthKey, 425);
                            params.width = width;
                            FloatWindow.get(AppConstants.bottomKey).getView()
                                    .findViewById(R.id.wave_bar).setLayoutParams(params);
                            // downRawY minus the raw release y is the upward travel in screen
                            // pixels: pressing at 1500 and releasing at 1000 gives 500 > 400,
                            // which qualifies, while a downward or short stroke starts nothing.
                            if (downRawY - event.getRawY() > 400 && verticalOffset < 10) {
                                if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
                                    // The upStop action also needs SystemActions.checkVipContext
                                    // to accept the collection9 string.
                                    if (SystemActions.checkVipContext(this.context, this.context.getResources().getString(R.string.collection9))) {
                                        startServiceWithText(PrefsHelper.getInstance().getString2("upStop", "近期任务"));
                                    }
                                }
                            } else if (downRawY - event.getRawY() > 400 && verticalOffset >= 10) {
                                if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
                                    startServiceWithText(PrefsHelper.getInstance().getString2("barup", "回到桌面"));
                                }
                            }
                        }
                    }
                }
                break;
        }

        if (gestureDetector.onTouchEvent(event)) {
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses the same eight-way mapping as LeftLayout, reading view-relative coordinates from two
     * MotionEvents: 1 up, 2 right-up, 3 right, 4 right-down, 5 down, 6 left-down, 7 left, 8
     * left-up, and -1 when both offsets are under 3 px. Example: from (100,100) to (40,160), xdiff
     * is -60 and ydiff is 60, atan(-1) = -45° + 180 = 135°, and x decreased, so the result is 6.
     */
    final int calculateDirection(MotionEvent eventOne, MotionEvent eventTwo) {
        float x1 = eventOne.getX();
        float y1 = eventOne.getY();
        float x2 = eventTwo.getX();
        float y2 = eventTwo.getY();
        float xdiff = (x2 - x1);
        float ydiff = (y2 - y1);
        int dir = -1;
        // A ydiff of 0 gives atan(±Infinity) = ±90°, a horizontal result; equal points give NaN,
        // and the 3 px check returns -1 before any comparison.
        double angle = Math.toDegrees(Math.atan( xdiff / ydiff));
        if (angle < 0) {
            angle += 180;
        }
        if (Math.abs(xdiff) < 3 && Math.abs(ydiff) < 3) {
            return dir;
        }
        if (x2 > x1 ) {
            // The 67.5, 112.5 and 157.5 bounds are literals, so changing angleThreshold moves only
            // the first boundary in each half.
            if (angle < angleThreshold) {
                Log.d("xinxi", "下 ：" + angle);
                return 5;//下

            }else if (angle >= angleThreshold && angle < 67.5) {
                Log.d("xinxi", "右下 ：" + angle);
                return 4;

            } else if (angle >= 67.5 && angle < 112.5) {
                Log.d("xinxi", "右 ：" + angle);
                return 3;//右
            } else if (angle >= 112.5 && angle < 157.5) {
                Log.d("xinxi", "右上 ：" + angle);
                return 2;//右上
            } else if (angle >= 157.5) {
                Log.d("xinxi", "上 ：" + angle);
                return 1;//上

            }
        } else if (x2 < x1 ) {
            if (angle < angleThreshold) {
                Log.d("xinxi", "上 ：" + angle);
                return 1;//上

            } else if (angle >= angleThreshold && angle < 67.5) {
                Log.d("xinxi", "左上 ：" + angle);
                return 8;//左上

            } else if (angle >= 67.5 && angle < 112.5) {
                Log.d("xinxi", "左 ：" + angle);
                return 7;//左

            } else if (angle >= 112.5 && angle < 157.5) {
                Log.d("xinxi", "左下 ：" + angle);
                return 6;// 左下
            } else if (angle >= 157.5) {
                Log.d("xinxi", "下 ：" + angle);
                return 5;// 下
            }
        } else if (y2 > y1 ) {
            Log.d("xinxi", "下 ：" + angle);
            return 5;// 下
        } else if (y2 < y1 ) {
            Log.d("xinxi", "上 ：" + angle);
            return 1;//上
        }


        return -1;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("xinxi", "onConfigurationChanged");
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    public MyImageButton(Context context) {
        super(context);
        init(context);

    }

    public MyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public MyImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public    void setOnGuideListener(GuideListener onItemClickListener) {
        guideListener = onItemClickListener;
    }

    /**
     * Runs on every construction and keeps the stored values. Where none is stored, guideKey
     * becomes -1, which meets the guideKey < 0 checks in the touch handlers, and isUpStopKey
     * becomes true.
     */
    private void init(Context context) {
        this.context = context;
        PrefsHelper.getInstance().putInt(AppConstants.guideKey, PrefsHelper.getInstance().getInt(AppConstants.guideKey, -1));
        PrefsHelper.getInstance().putBoolean(AppConstants.isUpStopKey, PrefsHelper.getInstance().getBoolean(AppConstants.isUpStopKey, true));
    }

    // 横向缩小一半的动画
    public void playShrinkAnimation(final View view) {
        // Scales x from 1 to 0.5 about the view's centre; y is left as is. Without setFillAfter the
        // view returns to full width after 160 ms.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.5F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(160L);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Sets only the width; the cast means the view's parent must be a RelativeLayout.
     */
    public void setViewWidth(View view, int width, int i2) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Stores the action name as a string under whichTouchKey, the key where LeftLayout stores an
     * int id, then starts MainService with extra 14, as a foreground service from API 26.
     */
    void startServiceWithText(String str) {
        PrefsHelper.getInstance().putString(AppConstants.whichTouchKey, str);
        Intent intent = new Intent(this.context, MainService.class);
        intent.putExtra(AppConstants.wakeUpServiceKey, 14);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
    }
}
