/*
 * Turns a swipe on this button into an action. On touch-down it first sends the user to the
 * accessibility settings when VoiceCommandPresenter reports the setting off, then records where
 * the finger went down. On touch-up it hides the floating arrow window that init built and
 * classifies the stroke with getDirection. For a leftward stroke it either reports guide step 5 to
 * the GuideListener or starts MainService, depending on a stored guide value, and then vibrates.
 * Every event that reaches the end of dispatchTouchEvent is fed to the gesture detector, but the
 * returned result always comes from super.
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
import android.widget.ImageButton;
import android.widget.ImageView;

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
import com.yhao.floatwindow.FloatWindow;

public class RightLayout extends ImageButton {
    float downX;
    float downY;
    float upX;
    float upY;
    int arrowX;

    GuideListener guideListener;
    int screenWidth;

    private GestureDetector gestureDetector;
    private Context mContext;

    /**
     * This is half of a 45-degree sector: getDirection splits the 0 to 180 degree range at 22.5,
     * 67.5, 112.5 and 157.5 degrees.
     */
    private final float sectorAngle = 22.5f;
    int downRawX = 0;
    /**
     * On touch-up, enabled false hands the event straight to super, and armed true skips direction
     * handling.
     */
    boolean armed = false;
    boolean enabled = true;

    private void init(Context ctx) {
        gestureDetector = new GestureDetector(AppContext.getInstance(), new RightArrowGestureListener(this));
        mContext = ctx;
        this.screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;

        Log.i("xinxi", "init");
        ImageView imageView = new ImageView(
                AppContext.getInstance().getApplicationContext());
        imageView.setImageResource(R.mipmap.arrow2);

        // Builds a floating window holding the arrow image and registers it under the tag
        // "arrow1". dispatchTouchEvent looks it up by that same tag, so the two strings must stay
        // equal. The window starts hidden.
        FloatWindow.B builder = FloatWindow.with(AppContext.getInstance().getApplicationContext());
        builder.setView(imageView);
        builder.setY(0);
        builder.setX((int) (ScreenUtils.getScreenHeight() * 0.97));
        builder.setDesktopShow(true);
        builder.setTag("arrow1");
        builder.setMoveType(1);
        builder.build();
        FloatWindow.get("arrow1").getView().setVisibility(GONE);
    }

    public RightLayout(Context context) {
        super(context);
        init(context);
    }

    public RightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnGuideListener(GuideListener listener) {
        this.guideListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new presenter is made on every touch-down. When it reports the setting off, a
                // toast is shown and the settings screen is opened, but the touch is still
                // recorded below and handled as usual.
                if (!new VoiceCommandPresenter().isSettingEnabled()) {
                    ActivityLauncher.showToast(mContext.getApplicationContext(), "开启辅助功能");
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity context; without it Android refuses such a start.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }

                downX = event.getX();
                downY = event.getY();
                downRawX = (int) event.getRawX();
                arrowX =  (int) (ScreenUtils.getScreenWidth() * 0.97);
                break;
            case MotionEvent.ACTION_UP:
                // The window is hidden before the enabled check, so an up event hides it even when
                // the view is disabled.
                FloatWindow.get("arrow1").getView().setVisibility(GONE);
                // Returning here also skips the gesture detector for this event.
                if(!enabled)  return super.dispatchTouchEvent(event);
                if(!armed) {
                    upX = event.getX();
                    upY = event.getY();
                    // Only the down and up points count; the path between them is ignored.
                    // Directions 6, 7 and 8 are the left-down, left and left-up sectors, so a
                    // leftward stroke whose angle falls between 22.5 and 157.5 degrees qualifies.
                    int direction = getDirection(downX,downY,upX,upY);

                    if(direction == 6||direction == 7||direction == 8) {

                        // The guide value, which defaults to 1, picks the action. A value of 4 or
                        // 5 reports step 5 to guideListener, which must already be set through
                        // setOnGuideListener. Any negative value starts the service with the mode
                        // stored under "right" (default 1). Other values, such as the default,
                        // only vibrate.
                        if(PrefsHelper.getInstance().getInt(AppConstants.guideKey,1) == 5
                        || PrefsHelper.getInstance().getInt(AppConstants.guideKey,1) == 4){
                            guideListener.onItemClick(this,5);
                        }
                        if(PrefsHelper.getInstance().getInt(AppConstants.guideKey,1) < 0){
                            startServiceWithMode(PrefsHelper.getInstance().getInt("right", 1));
                        }
                        FeedbackHelper.vibrate(-1,AppContext.getInstance());

                    }
                }
                break;

            default:
                break;
        }
        // Both branches of the conditional call super, so the result is always the superclass's.
        // The condition still runs gestureDetector.onTouchEvent first, which feeds the detector
        // this event.
        return gestureDetector.onTouchEvent(event) || !enabled ? super.dispatchTouchEvent(event) : super.dispatchTouchEvent(event);
    }


    //启动主服务
    private void startServiceWithMode(int mode) {
        // The mode is stored under whichTouchKey before the service is started.
        PrefsHelper.getInstance().putInt(AppConstants.whichTouchKey, mode);
        Intent intent = new Intent(AppContext.getInstance(), MainService.class);
        intent.putExtra(AppConstants.wakeUpServiceKey, 14);
        // From Android O, startForegroundService is used; the started service then has to call
        // startForeground within the system's time limit or the app is stopped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    private int getDirection(float ax, float ay, float bx, float by) {
        float dir_x = bx - ax;
        float dir_y = by - ay;
        // atan of dx/dy gives the angle from the vertical axis, and adding 180 to negative results
        // moves it into 0 to 180 degrees; the side is taken from bx versus ax below. A purely
        // horizontal stroke divides by zero in float, giving infinity, so atan gives ±90 and the
        // angle becomes 90. Example: down at (100,100) and up at (40,100) gives dx -60, dy 0 and
        // angle -90 then 90; since bx < ax, this is 7 (left). Up at (50,150) instead gives dx -50,
        // dy 50, atan -45 and angle 135, so 6 (left-down).
        double angle = Math.toDegrees(Math.atan(dir_x / dir_y));
        if (angle < 0) {
            angle += 180;
        }

        // Strokes under 3 pixels on both axes count as taps. This also covers the 0/0 case, whose
        // angle is NaN.
        if (Math.abs(dir_x) < 3 && Math.abs(dir_y) < 3) {
            return -1; // 移动距离过小
        }

        if (bx > ax) {//向右划
            if (angle < sectorAngle) {
                Log.d("xinxi", "下 ："+angle);
                return 5; // 5, down
            } if(angle >= sectorAngle && angle < sectorAngle * 3) {
                Log.d("xinxi", "右下 ："+angle);
                return 4; // 4, right_down
            } if (angle >= sectorAngle * 3 && angle < sectorAngle *5) {
                Log.d("xinxi", "右 ："+angle);
                return 3; // 3, right
            } if (angle >= sectorAngle * 5 && angle < sectorAngle *7) {
                Log.d("xinxi", "右上 ："+angle);
                return 2; // 2, right_up
            } if (angle >= sectorAngle * 7) {
                Log.d("xinxi", "上 ："+angle);
                return 1; // 1, up
            }
        } else if (bx < ax) {
            if (angle < sectorAngle) {
                Log.d("xinxi", "上 ："+angle);
                return 1; // up
            } if (angle >= sectorAngle && angle < sectorAngle *3) {
                Log.d("xinxi", "左上 ："+angle);
                return 8; // left_up
            } if (angle >= sectorAngle * 3 && angle < sectorAngle * 5) {
                Log.d("xinxi", "左 ："+angle);
                return 7; // left
            } if (angle >= sectorAngle * 5 && angle < sectorAngle * 7) {
                Log.d("xinxi", "左下 ："+angle);
                return 6; // left_down
            } if (angle >= sectorAngle * 7) {
                Log.d("xinxi", "下 ："+angle);
                return 5; // down
            }
        } else {
            if (by > ay) {
                Log.d("xinxi", "下 ："+angle);
                return 5; // down
            } if (by < ay) {
                Log.d("xinxi", "上 ："+angle);
                return 1; // up
            }
        }
        return -1;
    }


}
