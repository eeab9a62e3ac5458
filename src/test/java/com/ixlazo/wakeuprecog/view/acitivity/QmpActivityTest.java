/*
 * Checks QmpActivity and QmpInforActivity against the floating windows that MainService shows,
 * looked up by tag. setUp clears FloatWindow's static window map through reflection. It then signs
 * a user in, turns the gesture flag on and starts the service, so the windows exist before each
 * test. Helpers open a slot screen with its intent extra, read a window's live layout params, and
 * lay out a RecyclerView to find a row by its visible name.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.ScreenUtils;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class QmpActivityTest {

    /**
     * Kept so a test can grant VIP to the same user partway through and check that the open screen
     * sees the change.
     */
    private MyUser user;

    /** A fresh process with the gesture windows up (MainService running), a signed-in user. */
    @Before
    public void setUp() throws Exception {
        // The map is static and lives across tests in one JVM. Without clearing it,
        // FloatWindow.get could hand back windows built in an earlier test.
        Field windows = FloatWindow.class.getDeclaredField("windows");
        windows.setAccessible(true);
        ((Map<?, ?>) windows.get(null)).clear();
        user = Host.signIn("小明");
        // The flag is set before the service starts, so the service shows the windows the tests
        // read back.
        PrefsHelper.getInstance().putBoolean(AppConstants.qmpKey, true);
        Host.startMainService();
    }

    /**
     * The extra is a comma-joined triple: slot prefs key, switch key and current action, as in
     * "left,<leftKey>,<action>". The opened screen reads from it which slot it edits.
     */
    private static QmpInforActivity openSlot(String extra) {
        Intent intent = new Intent(Host.app(), QmpInforActivity.class).putExtra(AppConstants.whichTouchKey, extra);
        return Robolectric.buildActivity(QmpInforActivity.class, intent).setup().get();
    }

    /**
     * The width and y read here are the values the seek bars change while the screen is open.
     */
    private static WindowManager.LayoutParams params(String tag) {
        return (WindowManager.LayoutParams) FloatWindow.get(tag).getView().getLayoutParams();
    }

    /**
     * A RecyclerView creates its child rows only after measure and layout, and nothing lays it out
     * in this test. So the list is forced to 1080x1920, and each row is matched on the text of its
     * R.id.name view. Returns null when no laid-out row shows that name.
     */
    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void slotsShowTheirActionsAndOpenTheirSettings() {
        // The bar slot reads its action from the "barup" key, so seeding it shows a non-default
        // action, while the left slot keeps its default.
        PrefsHelper.getInstance().putString("barup", "锁屏");
        QmpActivity screen = Robolectric.buildActivity(QmpActivity.class).setup().get();
        assertEquals("锁屏", screen.vipTip4.getText().toString());
        // The icons are compared as the raw resource ids their drawables were created from.
        assertEquals(2131623953, shadowOf(screen.image4.getDrawable()).getCreatedFromResId());
        assertEquals("返回上一级", screen.vipTip7.getText().toString());
        assertEquals(2131623942, shadowOf(screen.image7.getDrawable()).getCreatedFromResId());

        // Each flag is read back with a default of true, so a missing key would fail the assertion
        // just as a stored true would.
        screen.switchOrientation.performClick();
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.orientationKey, true));
        screen.switchQmp.performClick();
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, true));

        screen.vip7.performClick();
        Host.idle(0); // lets ButterKnife's click debounce clear again
        // Tapping a tile starts the slot screen with that slot's triple, including the action the
        // tile shows.
        Intent slot = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(QmpInforActivity.class.getName(), slot.getComponent().getClassName());
        assertEquals("left," + AppConstants.leftKey + ",返回上一级", slot.getStringExtra(AppConstants.whichTouchKey));
    }

    @Test
    public void seekBarsResizeAndMoveTheWindowsLiveAndStoreTheValues() {
        QmpInforActivity bar = openSlot("barup," + AppConstants.barKey + ",回到桌面");
        // The first bar of the bottom slot sets its window width in pixels, here 300, and stores
        // the same number.
        bar.seekBar1.setProgress(300);
        assertEquals(300, params(AppConstants.bottomKey).width);
        assertEquals(300, PrefsHelper.getInstance().getInt(AppConstants.widthKey, 0));

        QmpInforActivity left = openSlot("left," + AppConstants.leftKey + ",返回上一级");
        // For a side slot the third bar moves both the left and right windows. A progress of 25
        // gives y = width * 75 / 100, so a 1080-wide screen gives 810. The raw progress of 25 is
        // what gets stored.
        left.seekBar3.setProgress(25);
        assertEquals(ScreenUtils.getScreenWidth() * 75 / 100, params("left").y);
        assertEquals(ScreenUtils.getScreenWidth() * 75 / 100, params("right").y);
        assertEquals(25, PrefsHelper.getInstance().getInt(AppConstants.broadsideYKey, 0));
    }

    @Test
    public void areaSwitchAndActionChoiceNeedVip() {
        QmpInforActivity bar = openSlot("barup," + AppConstants.barKey + ",回到桌面");
        // Without VIP the click shows only the invite toast, and the stored action keeps its
        // default.
        row(bar.recyclerView, "锁屏").performClick();
        assertEquals("邀请好友解锁VIP功能吧", ShadowToast.getTextOfLatestToast());
        assertEquals("回到桌面", PrefsHelper.getInstance().getString2("barup", "回到桌面"));

        // Granting VIP while the screen is open lets the next click store the choice, so the VIP
        // check runs at click time.
        Host.makeVip(user);
        View lock = row(bar.recyclerView, "锁屏");
        lock.performClick();
        assertEquals("锁屏", PrefsHelper.getInstance().getString2("barup", "回到桌面"));
        // Only the chosen row shows its tick image; the former default row hides it.
        assertEquals(View.VISIBLE, row(bar.recyclerView, "锁屏").findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, row(bar.recyclerView, "回到桌面").findViewById(R.id.image).getVisibility());

        // Turning the area off stores false and hides the bottom window straight away.
        bar.switchButton.performClick();
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.barKey, true));
        assertEquals(View.GONE, FloatWindow.get(AppConstants.bottomKey).getView().getVisibility());
    }
}
