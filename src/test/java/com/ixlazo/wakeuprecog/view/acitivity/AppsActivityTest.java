/*
 * Checks the app list screen, AppsActivity, against packages installed into Robolectric's package
 * manager, and its link to MainService's accessibility handling. Tapping a row's switch stores or
 * deletes an AppInfo row through LitePal. While a chosen app is in front, the wake word is
 * expected to go unheard. The helpers install apps with a launcher entry, wait for the list's
 * loader thread, lay the RecyclerView out so its rows exist, and send a window change that puts a
 * package in front.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.baidu.speech.EventManager;
import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.model.AppInfo;
import com.ixlazo.wakeuprecog.presenter.service.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {

    /** Installs an app with a launcher entry, as a phone would have it. */
    private static void install(String pkg, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // The system flag decides which tab should show the app; systemTabListsTheSystemApps
        // expects only the flagged app on the system tab.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(Host.app().getPackageManager()).installPackage(info);
        // Each app gets a MAIN/LAUNCHER activity named pkg + ".Main", the way a launcher would
        // find it.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The shown list once its loader thread has delivered. */
    private static RecyclerView loadedList(AppsActivity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recyclerView_applist);
        // Polls while the adapter is empty, for up to 200 rounds of 20 ms (about 4 s), running the
        // main looper each round so the loader's result gets delivered. If nothing arrives, the
        // loop simply ends and the empty list is returned.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            Host.idle(0);
        }
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its child views,
        // which row() needs; before layout getChildCount is 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Only laid-out children are searched, so a label beyond the 1920-pixel height would be
     * reported as not listed.
     */
    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.equals(((TextView) list.getChildAt(i).findViewById(R.id.appName)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(label + " not listed");
    }

    private static void bringToFront(MainService service, String pkg) {
        // A TYPE_WINDOW_STATE_CHANGED event carrying a package name is how the service learns
        // which app is in front.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        service.onAccessibilityEvent(event);
        Host.idle(0);
    }

    @Test
    public void chosenAppPausesListeningInFrontUntilItIsRemoved() throws Exception {
        install("com.tencent.mm", "微信", false);
        install("com.example.notes", "便签", false);
        ServiceController<MainService> service = Host.startMainService();
        AppsActivity screen = Robolectric.buildActivity(AppsActivity.class).setup().get();
        View wechat = row(loadedList(screen), "微信").findViewById(R.id.switchCompat);
        // The first click saves the app as exactly one row with that package and num 1.
        wechat.performClick();
        List<AppInfo> chosen = DataSupport.findAll(AppInfo.class);
        assertEquals(1, chosen.size());
        assertEquals("com.tencent.mm", chosen.get(0).getPkgName());
        assertEquals(1, chosen.get(0).getNum());

        bringToFront(service.get(), "com.tencent.mm");
        // While the chosen app is in front, the wake word is not heard.
        assertFalse(EventManager.hearWakeWord("小智同学"));
        // Another app is brought to the front before the switch is turned off.
        bringToFront(service.get(), "com.example.notes");

        // A second click on the same switch deletes the row, after which that app in front no
        // longer blocks the wake word.
        wechat.performClick();
        assertTrue(DataSupport.findAll(AppInfo.class).isEmpty());
        bringToFront(service.get(), "com.tencent.mm");
        assertTrue(EventManager.hearWakeWord("小智同学"));
        Host.idle(5);
        service.destroy();
    }

    @Test
    public void userListIsNotRepeatedWhenItsViewIsBuiltAgain() throws Exception {
        install("com.tencent.mm", "微信", false);
        AppsActivity screen = Robolectric.buildActivity(AppsActivity.class).setup().get();
        int shown = loadedList(screen).getAdapter().getItemCount();
        // Detaching and re-attaching the fragment rebuilds its view; the list must keep the same
        // count rather than add the loaded apps a second time.
        Fragment tab = screen.getSupportFragmentManager().findFragmentById(R.id.apps_container);
        screen.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(shown, loadedList(screen).getAdapter().getItemCount());
    }

    @Test
    public void systemTabListsTheSystemApps() throws Exception {
        install("com.tencent.mm", "微信", false);
        install("com.android.dialer", "电话", true);
        AppsActivity screen = Robolectric.buildActivity(AppsActivity.class).setup().get();
        // Switching to the system tab reloads the list, which then shows only the app flagged as
        // system.
        screen.findViewById(R.id.tab_sys_apps).performClick();
        Host.idle(0);
        RecyclerView list = loadedList(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, "电话");
    }
}
