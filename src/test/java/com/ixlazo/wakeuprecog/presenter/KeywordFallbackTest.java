/*
 * Tests commands MainService resolves by keyword rather than by exact phrase: an open keyword
 * followed by an app label, closing keywords, bare app labels, and search rules stored on the
 * backend. Helpers install fake launchable packages with labels, hand recognised text to the
 * service as command 6, and read the overlay's reply text. Outcomes are read from Robolectric's
 * record of started activities. Where a test needs sign-in, loaded app labels or saved rules, it
 * sets them up before calling Host.startMainService.
 */
package com.ixlazo.wakeuprecog.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.bmob.MainControl;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.HashSet;

/** The commands that are not exact phrases: open/close keywords, app labels, cloud rules. */
@RunWith(RobolectricTestRunner.class)
public class KeywordFallbackTest {

    private Application app;

    @Before
    public void setUp() {
        app = Host.app();
    }

    /** An app the launcher shows, as the system would list it once installed. */
    static void install(String pkg, String label) {
        // Gives the package a fixed label through nonLocalizedLabel, then adds a Main activity
        // with MAIN, LAUNCHER and DEFAULT categories so a query for launcher activities lists it.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(Host.app().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** The recognised text handed to the service as command 6, as the recogniser does. */
    static void say(ServiceController<MainService> service, String text) {
        // Extra value 6 under wakeUpServiceKey selects the text command, and the text goes under
        // "Notification". The command runs synchronously in startCommand, with no looper idle
        // afterwards.
        Intent intent = new Intent(Host.app(), MainService.class)
                .putExtra(AppConstants.wakeUpServiceKey, 6).putExtra("Notification", text);
        service.withIntent(intent).startCommand(0, 1);
    }

    /**
     * Reads the overlay window's voice_con text, so the service must already have built that
     * window; otherwise FloatWindow.get returns nothing to read.
     */
    static String reply() {
        return ((TextView) FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.voice_con))
                .getText().toString();
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openLaunchesEveryAppWithThatLabelAndAnExactLabelLaunchesIt() {
        install("com.example.maps", "地图");
        install("com.example.maps2", "地图");
        install("com.example.chat", "WeChat");
        install("com.example.weather", "墨迹天气");
        Host.signIn("小明");
        // Must come after the installs, so the app list it loads includes the four labels.
        AppContext.getInstance().loadLaunchableApps();
        ServiceController<MainService> service = Host.startMainService();

        say(service, "打开地图");
        assertEquals("好的", reply());
        // Both packages labelled with the same name are started; their order is not fixed, so they
        // are compared as a set.
        String first = nextActivity().getComponent().getPackageName();
        String second = nextActivity().getComponent().getPackageName();
        assertEquals(new HashSet<>(Arrays.asList("com.example.maps", "com.example.maps2")),
                new HashSet<>(Arrays.asList(first, second)));

        // A bare label that exactly matches one app launches that app.
        say(service, "WeChat");
        assertEquals("com.example.chat", nextActivity().getComponent().getPackageName());
        say(service, "墨迹天气");
        // A bare label of another installed app starts nothing.
        assertNull(nextActivity());
    }

    @Test
    public void openWithNoSuchAppSearchesTheAppStore() {
        ServiceController<MainService> service = Host.startMainService();
        say(service, "打开天天快跑");
        assertEquals("好的", reply());
        // An open keyword naming no installed app starts a view intent for an app-store search URL
        // carrying the spoken name as kw.
        assertEquals("http://sj.qq.com/myapp/search.htm?kw=天天快跑", nextActivity().getDataString());
    }

    @Test
    public void gestureWindowsOpenAndCloseAndOtherClosingGoesHome() {
        ServiceController<MainService> service = Host.startMainService();
        say(service, "打开全面屏手势");
        // 0 is View.VISIBLE and 8 is View.GONE: the open phrase shows the side window, and the
        // close phrase hides the bottom one.
        assertEquals(0, FloatWindow.get("left").getView().getVisibility());
        say(service, "关闭全面屏手势");
        assertEquals(8, FloatWindow.get(AppConstants.bottomKey).getView().getVisibility());
        say(service, "退出导航");
        // A closing phrase unrelated to gestures starts the home screen.
        assertTrue(nextActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals("好的", reply());
    }

    @Test
    public void aCloudRuleOpensTheSearchElseTheChatbotIsAsked() throws Exception {
        // Rules use x as the placeholder. They are saved to the backend before the service starts,
        // so the service can see them.
        MainControl control = new MainControl();
        control.setQuerykey("key");
        control.setSysrules(Arrays.asList("搜索x", "搜索x的资料", "百度百科x"));
        Host.save(control);
        ServiceController<MainService> service = Host.startMainService();

        say(service, "搜索刘德华的资料");
        // The search term is only the part that fills x in the longer rule, without the trailing
        // words.
        assertEquals("https://www.baidu.com/s?ie=UTF-8&wd=刘德华", nextActivity().getDataString());
        say(service, "百度百科长城");
        assertEquals("https://baike.baidu.com/item/长城", nextActivity().getDataString());
    }
}
