/*
 * Tests the exact phrases handled by MainService: each phrase is passed in as command 6, and the
 * effect is checked on the system side. The say helper starts that command, idles the main looper
 * so posted work runs, and then uses MainServiceTest.run to deliver the other services the command
 * started, returning their intents. setUp starts the service and clears the activities recorded
 * during start-up, so nextActivity sees only what a phrase started. Effects are read from system
 * managers, overlay windows, preferences, toasts, the notification title and speech logs.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.acitivity.QmpActivity;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The exact phrases of handleVoiceCommand, each run as the recogniser hands a text over (command 6). */
@RunWith(RobolectricTestRunner.class)
public class ExactPhraseCommandsTest {

    private ServiceController<MainService> service;

    @Before
    public void setUp() {
        service = Host.startMainService();
        // Activities started while the service starts up would otherwise be returned first by
        // nextActivity.
        shadowOf(Host.app()).clearNextStartedActivities();
    }

    /** Runs the text as command 6 and returns the services it started other than MainService. */
    private List<Intent> say(String text) {
        // startId is 1 on every call; the service is expected to handle repeated commands with the
        // same id.
        service.withIntent(new Intent(Host.app(), MainService.class)
                .putExtra(AppConstants.wakeUpServiceKey, 6).putExtra("Notification", text)).startCommand(0, 1);
        Host.idle(0);
        return MainServiceTest.run(service);
    }

    private static View window(String tag) {
        return FloatWindow.get(tag).getView();
    }

    private static Intent nextActivity() {
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    /**
     * Installs a package with no label, and registers a ResolveInfo for a MAIN/LAUNCHER intent
     * limited to that package, so a launcher lookup for it resolves to <package>.Main.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(Host.app().getPackageManager()).installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.applicationInfo = info.applicationInfo;
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = activity;
        shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(launcher, resolve);
    }

    @Test
    public void wifiBluetoothAndSongs() {
        WifiManager wifi = (WifiManager) Host.app().getSystemService(Context.WIFI_SERVICE);
        say("打开wifi");
        assertTrue(wifi.isWifiEnabled());
        say("关闭无线网");
        assertFalse(wifi.isWifiEnabled());
        say("打开蓝牙");
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        say("关闭蓝牙");
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The first service started by each song phrase carries MSG 5 for the next song and 4 for
        // the previous one.
        assertEquals(5, say("换一首").get(0).getIntExtra("MSG", -1));
        assertEquals(4, say("上一首").get(0).getIntExtra("MSG", -1));
    }

    @Test
    public void scanAndPayCodesOpenWeChatAndAlipay() {
        say("打开微信扫一扫");
        Intent weChat = nextActivity();
        // The scan phrase starts the chat app's launcher component with the scanner-shortcut extra
        // set. The two payment-app phrases open deep links that differ only in saId.
        assertEquals("com.tencent.mm.ui.LauncherUI", weChat.getComponent().getClassName());
        assertTrue(weChat.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        say("打开支付宝扫一扫");
        assertEquals("alipayqr://platformapi/startapp?saId=10000007", nextActivity().getDataString());
        say("打开支付宝付款码");
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", nextActivity().getDataString());
    }

    @Test
    public void gesturesAndEyeProtectionShowTheirWindows() {
        say("全面屏手势");
        // The gesture phrase stores true under qmpKey and shows all three gesture windows.
        assertTrue(PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false));
        for (String tag : new String[]{AppConstants.bottomKey, "left", "right"}) {
            assertEquals(View.VISIBLE, window(tag).getVisibility());
        }
        say("护眼模式");
        assertEquals(View.VISIBLE, window(AppConstants.eyeProtectKey).getVisibility());
    }

    @Test
    public void powerSaveSetsAndCancelsTheTwoAlarms() {
        AlarmManager alarms = (AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE);
        say("打开省电模式");
        assertTrue(PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, false));
        // Turning power save on schedules exactly two alarms; turning it off cancels both.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals("省电模式已开启", ShadowToast.getTextOfLatestToast());
        say("关闭省电模式");
        // The default of true means this assertion only passes if false was actually stored.
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, true));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals("省电模式已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drivingModeOnAndOff() {
        say("驾车模式");
        assertEquals("驾车模式开启中", MainServiceTest.title(service));
        // The overlay's window flags differ between driving mode and normal mode and are compared
        // as whole values. Leaving the mode restores the second value and the normal title.
        assertEquals(131240, ((WindowManager.LayoutParams) window(AppConstants.floatViewKey).getLayoutParams()).flags);
        assertEquals("jiache", PrefsHelper.getInstance().getString(AppConstants.modeKey, ""));
        assertEquals("开启驾车模式，屏幕保持常亮", ShadowToast.getTextOfLatestToast());
        say("退出驾车模式");
        assertEquals("小智正在运行中", MainServiceTest.title(service));
        assertEquals(131112, ((WindowManager.LayoutParams) window(AppConstants.floatViewKey).getLayoutParams()).flags);
        // The "jiache" default proves the key now holds an empty string rather than being missing.
        assertEquals("", PrefsHelper.getInstance().getString(AppConstants.modeKey, "jiache"));
        assertEquals("退出驾车模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appsHomeStoreAndGestureGuide() {
        say("抖音");
        // A phrase for an app that is not installed only shows a toast. Once the contacts package
        // is installed, its phrase launches that package.
        assertEquals("请先安装应用", ShadowToast.getTextOfLatestToast());
        install("com.android.contacts");
        say("联系人");
        assertEquals("com.android.contacts", nextActivity().getComponent().getPackageName());
        say("回到桌面");
        assertTrue(nextActivity().hasCategory(Intent.CATEGORY_HOME));
        say("应用商店搜索全面屏获取");
        assertEquals("market://details?id=com.ixlazo.qmpgesture", nextActivity().getDataString());
        say("全面屏怎么用");
        // The gesture-guide phrase opens QmpActivity inside this app.
        assertEquals(QmpActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void helpPhrasesAreShownAndSpoken() {
        String reply = "在【设置】——【息屏是否唤醒】打开";
        say("息屏唤醒怎么用");
        TextView shown = window(AppConstants.floatViewKey).findViewById(R.id.voice_con);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(reply, shown.getText().toString());
        boolean spoken = false;
        // Speech is checked through the log lines tagged SpeechSynthesizer: one line ending with
        // the reply text is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            spoken |= item.msg.endsWith(reply);
        }
        assertTrue(spoken);
    }
}
