/*
 * An ImageButton that acts as a left-side touch zone. On each touch-down it checks whether the
 * accessibility setting is on, opens the system settings screen if it is not, and then records
 * where the finger landed. On release it sorts the drag into one of eight directions with
 * calculateDirection. A rightward stroke then either advances the guide at step 4 or, once the
 * guide value is negative, starts MainService with the stored "left" id and vibrates. When
 * launchWeChat is set, release opens another app's launcher activity instead. Each constructor
 * runs setup, which builds a hidden floating arrow window tagged "arrow2", and events also go to a
 * GestureDetector backed by LeftGestureListener.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.callback.GuideListener;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.helper.toast.ToastHelper;
import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.FeedbackHelper;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.ScreenUtils;
import com.yhao.floatwindow.FloatWindow;

/**
 * 左侧触摸区域控件
 */
public class LeftLayout extends ImageButton {


    // 拖动时 的x,y坐标
    float downX;
    float upX;
    float downY;
    float arrowX;

    int screenWidth;
    float upY;
    GuideListener guideListener;
    /**
     * Screen-absolute x of the last touch-down, unlike downX and downY, which are relative to this
     * view.
     */
    int rawDownX = 0;

    /**
     * When true, a release skips direction handling and starts an external launcher activity
     * instead.
     */
    boolean launchWeChat = false;

    /**
     * Built during field initialisation, so AppContext.getInstance() must already return a context
     * when this view is created.
     */
    private GestureDetector gestureDetector =
            new GestureDetector(AppContext.getInstance(), new LeftGestureListener(this));

    /**
     * When false, a release only hides the arrow and returns at once, skipping direction handling
     * and the gesture detector.
     */
    boolean enabled = true;


    private final float angleThreshold = 22.5f;

    private Context context;


    /**
     * Caches the context and screen width, then builds the floating arrow window and hides it
     * straight away; since all three constructors call this, each new instance builds a window
     * under the same tag.
     */
    private void setup(Context context) {
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        ImageView imageView = new ImageView(AppContext.getInstance().getApplicationContext());
        imageView.setImageResource(R.drawable.circle_arrow);
        // The arrow sits at y 0, with x set to 97% of the value ScreenUtils.getScreenHeight
        // returns, for example 0.97 × 2000 = 1940.
        FloatWindow.B floatWindowBuilder = FloatWindow.with(AppContext.getInstance().getApplicationContext())
                .setView(imageView)
                .setY(0)
                .setX((int) (ScreenUtils.getScreenHeight() * 0.97))
                .setDesktopShow(true)
                .setTag("arrow2")
                .setMoveType(1);
        floatWindowBuilder.build();
        //隐藏
        FloatWindow.get("arrow2").getView().setVisibility(View.GONE);
    }

    public LeftLayout(Context context) {
        super(context);
        setup(context);
    }

    public void setOnGuideListener(GuideListener onItemClickListener) {
        guideListener = onItemClickListener;
    }

    public LeftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }


    public LeftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int direction = 0;

        switch (event.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                // This check runs on every touch-down; when it fails, the settings screen opens
                // but the touch is still recorded below.
                if (!new VoiceCommandPresenter().isSettingEnabled()) {
                    ToastHelper.show(context.getApplicationContext(), "开启辅助功能");
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                // getX and getY are relative to this view, while getRawX is in screen coordinates.
                arrowX = 0;
                downX = x;
                downY = y;
                rawDownX = (int) event.getRawX();
                break;
            // 抬起
            case MotionEvent.ACTION_UP:
                // The arrow is hidden on every release, before the enabled check.
                FloatWindow.get("arrow2").getView().setVisibility(GONE);

                if (!enabled) {
                    return super.dispatchTouchEvent(event);
                }
                if (!launchWeChat) {
                    upX = x;
                    upY = y;
                    // downX and downY come from the preceding ACTION_DOWN; only results 2, 3 and 4
                    // (right-up, right, right-down) lead to an action.
                    direction = this.calculateDirection(downX, downY, upX, upY);
                    if (direction == 2 || direction == 3 || direction == 4) {
                        // Guide value 4 forwards to guideListener, which must have been set
                        // through setOnGuideListener; a negative value sends the stored "left" id
                        // (default 1) to the service; any other value leads only to the vibration.
                        if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) == 4) {
                            guideListener.onItemClick(this, 4);
                        }
                        if (PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1) < 0) {
                            startMainService(PrefsHelper.getInstance().getInt("left", 1));
                        }
                        FeedbackHelper.vibrate(-1, AppContext.getInstance());
                    }
                } else {
                    // A missing target activity throws when started, and this catch stops that
                    // from escaping the touch handler.
                    try {
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.intent.action.VIEW");
                        intent.setComponent(cn);
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }

                }
                break;
        }

        // Every event that reaches this point is fed to the detector.
        if (gestureDetector.onTouchEvent(event)) {
            return super.dispatchTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }


    /**
     * Maps the stroke from (x1,y1) to (x2,y2) to a direction: 1 up, 2 right-up, 3 right, 4
     * right-down, 5 down, 6 left-down, 7 left, 8 left-up, or -1 when both offsets are under 3 px.
     * The angle atan(xdiff/ydiff) is shifted into 0–180, so it is measured from the vertical axis,
     * and the sign of xdiff picks the half. Example: (0,0) to (30,10) gives atan(3) ≈ 71.6°, so 3;
     * (0,0) to (10,-100) gives -5.7° + 180 = 174.3°, so 1.
     */
    private int calculateDirection(float x1, float y1, float x2, float y2) {
        float xdiff = (x2 - x1);
        float ydiff = (y2 - y1);
        int dir = -1;
        // A ydiff of 0 yields ±Infinity and an angle of ±90°, which falls in the right or left
        // band; both offsets at 0 give NaN, which the 3 px check catches.
        double angle = Math.toDegrees(Math.atan(xdiff / ydiff));
        if (angle < 0) {
            angle += 180;
        }
        if (Math.abs(xdiff) < 3 && Math.abs(ydiff) < 3) {
            return dir;
        }
        if (x2 > x1) {
            if (angle < 22.5) {
                Log.d("xinxi", "下 ：" + angle);
                return 5;//下

            }else if (angle >= 22.5 && angle < 67.5) {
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
        } else if (x2 < x1) {
            if (angle < 22.5) {
                Log.d("xinxi", "上 ：" + angle);
                return 1;//上

            } else if (angle >= 22.5 && angle < 67.5) {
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
        } else if (y2 > y1) {
            Log.d("xinxi", "下 ：" + angle);
            return 5;// 下
        } else if (y2 < y1) {
            Log.d("xinxi", "上 ：" + angle);
            return 1;//上
        }


        return -1;
    }

    /**
     * Saves the touch id as an int under whichTouchKey and starts MainService with extra 14.
     * MyImageButton stores a string under the same key. On API 26 and up it uses
     * startForegroundService, which obliges the service to call startForeground shortly after.
     */
    private void startMainService(int id) {
        // 开启服务
        PrefsHelper.getInstance().putInt(AppConstants.whichTouchKey, id);
        Intent intent = new Intent(AppContext.getInstance(), MainService.class);
        intent.putExtra(AppConstants.wakeUpServiceKey, 14);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
