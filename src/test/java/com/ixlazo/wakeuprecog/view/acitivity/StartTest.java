/*
 * Follows the app from launch: the launcher intent to SplashActivity, the permission prompt and
 * its denial, and the home screen ActivityWakeUp with its card lists. It also covers a card's
 * examples screen, which sends a command to MainService. saveCards writes one section, one card
 * and one example through Host.save, so home and the examples screen have data. Helpers lay out a
 * RecyclerView to get its first row, find the list nested inside a row, and report which child of
 * home's status view is visible. openHome starts home with the "splashActivity" action and idles.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.model.bmob.MainInfolist;
import com.ixlazo.wakeuprecog.model.bmob.Mainlist;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.datatype.BmobFile;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Set in setUp so each test uses the application of its own Robolectric run.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static void saveCards() {
        // The section record lists the title in titles_v1 under query key "key". The card saved
        // next carries the same query key and title, and home shows it inside that section.
        Mainlist sections = new Mainlist();
        sections.setQuerykey("key");
        sections.setTitles_v1("常用");
        Host.save(sections);
        Mainlist card = new Mainlist();
        card.setQuerykey("key");
        card.setTitle("常用");
        card.setName("手电筒");
        card.setContent("打开手电筒");
        // The card key "torch" is the example's query key below, and it becomes the action of the
        // intent that opens the examples screen.
        card.setKey("torch");
        card.setImage(new BmobFile(""));
        Host.save(card);
        MainInfolist example = new MainInfolist();
        example.setQuerykey("torch");
        example.setTitle("示例，，1");
        example.setNum(1);
        example.setContent("打开手电筒");
        Host.save(example);
    }

    /**
     * Forces a 1080x1920 measure and layout so the list creates rows. Returns null if the list has
     * no rows.
     */
    private static View firstItem(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /**
     * Depth-first search for the first RecyclerView at or under the view, the view itself
     * included.
     */
    private static RecyclerView innerList(View item) {
        if (item instanceof RecyclerView) {
            return (RecyclerView) item;
        }
        if (item instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) item).getChildCount(); i++) {
                RecyclerView found = innerList(((ViewGroup) item).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first visible child or null. Comparing it with recyclerView tells the content
     * state apart from the others.
     */
    private static View statusView(ActivityWakeUp home) {
        for (int i = 0; i < home.multipleStatusView.getChildCount(); i++) {
            View child = home.multipleStatusView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    private ActivityWakeUp openHome() {
        Intent intent = new Intent(app, ActivityWakeUp.class).setAction("splashActivity");
        ActivityWakeUp home = Robolectric.buildActivity(ActivityWakeUp.class, intent).setup().get();
        // Idling lets the data loads that home starts deliver their results before the test reads
        // views.
        Host.idle();
        return home;
    }

    @Test
    public void launcherReachesHomeWithTheCards() throws Exception {
        // Granting every permission up front lets the splash go straight on without its prompt.
        shadowOf(app).grantPermissions(Host.PERMISSIONS);
        Host.signIn("小明");
        saveCards();

        // The package's launcher intent must name the splash, which is what a device launcher
        // would start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Host.idle();
        // The splash finishes itself once it has started home.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityWakeUp.class.getName(), next.getComponent().getClassName());

        ActivityWakeUp home = Robolectric.buildActivity(ActivityWakeUp.class, next).setup().get();
        Host.idle();
        assertEquals("小明", home.nickName.getText().toString());
        assertEquals(home.recyclerView, statusView(home));
        View section = firstItem(home.recyclerView);
        assertEquals("常用", ((TextView) section.findViewById(R.id.title)).getText().toString());
        // The section's inner list holds the single saved card.
        assertEquals(1, innerList(section).getAdapter().getItemCount());
    }

    @Test
    public void cardOpensExamplesAndAnExampleRunsAsCommand6() {
        shadowOf(app).grantPermissions(Host.PERMISSIONS);
        Host.signIn("小明");
        saveCards();
        ActivityWakeUp home = openHome();
        // Intents started while home opened are dropped, so the next read returns the click's.
        shadowOf(app).clearNextStartedActivities();

        // Takes the first section row, then the first card in its inner list.
        firstItem(innerList(firstItem(home.recyclerView))).performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(MainInfoActivity.class.getName(), info.getComponent().getClassName());
        // The card's key arrives as the intent's action.
        assertEquals("torch", info.getAction());

        MainInfoActivity screen = Robolectric.buildActivity(MainInfoActivity.class, info).setup().get();
        Host.idle();
        firstItem(innerList(firstItem(screen.recyclerView))).performClick();
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), command.getComponent().getClassName());
        assertEquals(6, command.getIntExtra(AppConstants.wakeUpServiceKey, 0));
        // The example's content travels in the "Notification" extra along with command 6.
        assertEquals("打开手电筒", command.getStringExtra("Notification"));

        // with the assistant switched off, the example only asks to switch it on
        PrefsHelper.getInstance().putInt(AppConstants.wakeUpServiceKey, 8001);
        firstItem(innerList(firstItem(screen.recyclerView))).performClick();
        // No service start is queued this time; the toast takes its place.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("请先开启小智功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCardsShowTheErrorViewAndRetryReloads() {
        Host.signIn("小明");
        // With no cards saved the load comes back empty, and a child other than the list is
        // visible.
        ActivityWakeUp home = openHome();
        View error = statusView(home);
        assertNotNull(error);
        assertFalse(error == home.recyclerView);

        saveCards();
        // Clicking the error view retries the load, which now finds the saved section and shows
        // the list with one row.
        error.performClick();
        Host.idle();
        assertEquals(home.recyclerView, statusView(home));
        assertEquals(1, home.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void firstStartAsksForPermissionsAndDeniedOpensAppSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        // Accepting the dialog requests permissions with request code 1, the same code passed back
        // below.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Every result is denied, so the splash opens this app's detail settings page and
        // finishes.
        splash.onRequestPermissionsResult(1, Host.PERMISSIONS, denied);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(splash.isFinishing());

        // the answer is remembered: the next start goes on to the home screen without asking
        ShadowDialog.reset();
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The second splash finishes at once and starts home, with no dialog shown.
        assertTrue(again.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ActivityWakeUp.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeOpensAndTakesNewIntentsWithoutAnAction() {
        Host.signIn("小明");
        Intent plain = new Intent(app, ActivityWakeUp.class);
        ActivityController<ActivityWakeUp> home = Robolectric.buildActivity(ActivityWakeUp.class, plain).setup();
        // Delivering the same plain intent again must keep the screen open and its data shown.
        home.newIntent(plain);
        Host.idle();
        assertEquals("小明", home.get().nickName.getText().toString());
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void userAgreementShowsUntilAccepted() {
        Host.signIn("小明");
        // Stores false so the agreement counts as not yet accepted.
        PrefsHelper.getInstance().putBoolean(AppConstants.userAgreementKey, false);
        openHome();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.yes).performClick();
        // Accepting dismisses the dialog and records the answer, so the second open shows no
        // dialog.
        assertFalse(agreement.isShowing());

        ShadowDialog.reset();
        openHome();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
