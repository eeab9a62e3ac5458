/*
 * Robolectric tests of the gesture overlay that the main service builds from floating windows: a
 * bottom bar and left and right edge strips. Each test starts from no windows, a cleared
 * last-click time, a signed-in user and a running service that has already seen one accessibility
 * event. Touches are synthesised as MotionEvents that share one down time and are spaced 10 ms
 * apart, with the looper run between them. The results are read from preferences, from the
 * commands delivered to the service, from its performed global actions, from toasts and from
 * started activities.
 */
package com.ixlazo.wakeuprecog.view.ui;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureOverlayTest {

    private ServiceController<MainService> service;

    /** A fresh process: no overlay windows and no earlier touch yet. */
    @Before
    public void setUp() throws Exception {
        Host.noWindows();
        // lastClickTime is static, so a tap from an earlier test would otherwise count as the
        // first half of a double tap.
        Field lastClick = VoiceCommandPresenter.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        Host.signIn("小明");
        PrefsHelper.getInstance().putBoolean(AppConstants.qmpKey, true);
        service = Host.startMainService();
        // the system reports an event once the user switched the accessibility service on
        service.get().onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED));
    }

    private static View window(String tag) {
        return FloatWindow.get(tag).getView();
    }

    private static View bar() {
        return window(AppConstants.bottomKey).findViewById(R.id.guide_btn);
    }

    /**
     * The down time shared by every event of one gesture. swipe sets it, and a test that calls
     * touch directly must set it first.
     */
    private static long time;

    private static void touch(View view, int action, float x, float y) {
        // Each event carries the gesture's down time, the current uptime as its event time, and
        // meta state 0.
        MotionEvent event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
    }

    /** A finger going down at the first point, through the middle ones and up at the last, 10 ms apart. */
    private static void swipe(View view, float... xy) {
        time = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // Takes the coordinates in pairs: the first pair goes down, the last goes up and any
            // between them move. Two identical pairs therefore make a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            touch(view, action, xy[i], xy[i + 1]);
            // Runs pending work after each event so the view's handlers see the events in order.
            Host.idle(0);
            SystemClock.sleep(10);
        }
    }

    private List<Intent> commands() {
        return Host.deliver(service);
    }

    private List<Integer> globalActions() {
        return shadowOf(service.get()).getGlobalActionsPerformed();
    }

    @Test
    public void flingUpOnTheBarPerformsItsStoredAction() {
        PrefsHelper.getInstance().putString("barup", "近期任务");
        // Moves from y 70 to 20 in 25 px steps 10 ms apart, an upward fling on the bar.
        swipe(bar(), 200, 70, 200, 45, 200, 20);
        assertEquals("近期任务", PrefsHelper.getInstance().getString2(AppConstants.whichTouchKey, ""));
        // The fling sends command 14 to the service, and the service performs the recents action.
        assertEquals(14, commands().get(0).getIntExtra(AppConstants.wakeUpServiceKey, 0));
        assertEquals(GLOBAL_ACTION_RECENTS, (int) globalActions().get(0));
    }

    @Test
    public void swipeFromTheLeftEdgeGoesBackAndReportsTheGuideStep() {
        // A horizontal drag from x 5 to 100 starting at the left edge.
        swipe(window("left"), 5, 300, 30, 300, 60, 300, 100, 300);
        commands();
        assertEquals(GLOBAL_ACTION_BACK, (int) globalActions().get(0));

        // during the guide's fourth step the swipe moves the guide on instead
        PrefsHelper.getInstance().putInt(AppConstants.guideKey, 4);
        swipe(window("left"), 5, 300, 30, 300, 60, 300, 100, 300);
        assertEquals(5, PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1));
        assertTrue(commands().isEmpty());
    }

    @Test
    public void guideStepOutlivesTheOverlayBuiltAgain() throws Exception {
        PrefsHelper.getInstance().putInt(AppConstants.guideKey, 4);
        // a new process: the service builds the overlay anew
        service.destroy();
        Host.noWindows();
        service = Host.startMainService();
        swipe(window("left"), 5, 300, 30, 300, 60, 300, 100, 300);
        assertEquals(5, PrefsHelper.getInstance().getInt(AppConstants.guideKey, 1));
    }

    @Test
    public void doubleTapOnTheRightEdgeOpensAlipayScan() {
        swipe(window("right"), 10, 300, 10, 300);
        // The two taps are about 100 ms apart in all: 80 ms here plus the 20 ms each tap spends.
        SystemClock.sleep(80);
        swipe(window("right"), 10, 300, 10, 300);
        assertEquals("支付宝扫一扫", PrefsHelper.getInstance().getString2(AppConstants.whichTouchKey, ""));
        commands();
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The double tap starts an activity whose data is this scan URI.
        assertEquals("alipayqr://platformapi/startapp?saId=10000007", scan.getDataString());
    }

    @Test
    public void longPressHidesTheBarAndTheNotificationBringsItBack() throws Exception {
        View bottom = window(AppConstants.bottomKey);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        time = SystemClock.uptimeMillis();
        touch(bar(), MotionEvent.ACTION_DOWN, 200, 40);
        // Holds the finger down for one idle step between down and up, which reads as a long
        // press.
        Host.idle(1);
        touch(bar(), MotionEvent.ACTION_UP, 200, 40);
        commands();
        assertEquals(View.GONE, bottom.getVisibility());

        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("小智正在运行中", notification.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the foreground notification sends command 17, which shows the bar again.
        notification.contentIntent.send();
        assertEquals(17, commands().get(0).getIntExtra(AppConstants.wakeUpServiceKey, 0));
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void backSlideIsVipGated() {
        // The drag runs on to x 155 and slows to 2 px steps at the end. Instead of acting, it
        // shows the VIP invitation toast, and nothing reaches the service.
        swipe(window("left"), 5, 300, 50, 300, 100, 300, 150, 300, 153, 300, 155, 300);
        assertEquals("邀请好友解锁VIP功能吧", ShadowToast.getTextOfLatestToast());
        assertTrue(commands().isEmpty());
    }

    @Test
    public void touchWithTheAccessibilityServiceOffOpensItsSettings() {
        // With the service flag off, a tap on the bar shows a toast and opens the accessibility
        // settings instead of acting.
        PrefsHelper.getInstance().putBoolean(AppConstants.isServiceKey, false);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        swipe(bar(), 200, 40, 200, 40);
        assertEquals("请开启辅助功能", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
    }

    @Test
    public void landscapeHidesTheBarAndHalvesTheEdges() {
        RuntimeEnvironment.setQualifiers("+land");
        Configuration config = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        // The configuration is dispatched to the left strip only, yet the bar and both strips
        // change.
        window("left").dispatchConfigurationChanged(config);
        assertEquals(View.GONE, window(AppConstants.bottomKey).getVisibility());
        // Landscape makes the edge strips 20 px wide, half the portrait 40.
        assertEquals(20, window("left").getLayoutParams().width);
        assertEquals(20, window("right").getLayoutParams().width);

        RuntimeEnvironment.setQualifiers("+port");
        window("left").dispatchConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(View.VISIBLE, window(AppConstants.bottomKey).getVisibility());
        assertEquals(40, window("left").getLayoutParams().width);
    }
}
