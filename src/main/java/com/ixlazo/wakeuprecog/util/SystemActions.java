/*
 * Static helpers that turn commands into device actions: map navigation through installed map apps
 * or the AMap navigation SDK; launching apps, stores and web pages; Bluetooth, Wi-Fi and audio
 * routing; wake locks; and VIP gating before a feature. Music and flashlight control go by Intent
 * to PlayMusicService and MainService. The track position is kept in PrefsHelper under
 * musicPosKey, so next and previous calls step from the last stored value. The class holds no
 * fields: state shared between calls lives in PrefsHelper preferences (home and company points,
 * nav choice, mode, position), and the VIP checks read the current BmobUser. extractAroundMarker
 * and its two private helpers pull out the part of a phrase that an "x" placeholder in a key
 * stands for.
 */
package com.ixlazo.wakeuprecog.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.bmob.v3.BmobUser;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.recog.RecognitionMarker;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.model.bmob.VipBean;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.presenter.ImageLoader;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.presenter.service.PlayMusicService;
import com.ixlazo.wakeuprecog.view.acitivity.ActivityWakeUp;
import com.ixlazo.wakeuprecog.view.dialog.KeyDialog;
import com.ixlazo.wakeuprecog.view.dialog.ShareDialog;

import app.analytics.tracking.DeviceUtil;
import app.analytics.tracking.EventTracker;

import java.lang.reflect.Method;
import java.util.Set;

import org.litepal.LitePalApplication;

public class SystemActions implements RecognitionMarker {
    /**
     * Picks a route by loc. The literals 家 and 公司 go to the stored home or company point through
     * the AMap navigation page, and a setup screen is opened first when no name is saved. Any
     * other place goes to the app chosen by the nav preference, or to the in-app nav screen when
     * that preference has its default 自定义. Any exception, including a missing map app, lands in
     * the catch block, which retries with a Baidu Map navi URI for loc.
     */
    public static void navigateTo(Context context, String loc) {
        try {
            Intent intent = new Intent();
            LongLogUtil.logLongMessage("xinxi", "loc  "+loc);
            if(loc.equals("家")){
                // The saved name under homeset decides whether home is configured; homeloc holds
                // "latitude,longitude" and is read only once a name exists.
                if (TextUtils.isEmpty(PrefsHelper.getInstance().getString2("homeset",""))) {
                    ActivityLauncher.showToast(context, "请设置家的位置");
                    ActivityLauncher.startNavActivity(context, "homeset");
                }else {
                    // With homeloc unset, the default "," splits to an empty array, so loc1[0]
                    // throws and the catch block's fallback runs instead.
                    String[] loc1=PrefsHelper.getInstance().getString2("homeloc",",").split(",");
                    com.amap.api.maps.model.LatLng homeLatLng = new com.amap.api.maps.model.LatLng(Double.valueOf(loc1[0]), Double.valueOf(loc1[1]));
                    Poi end = new Poi(PrefsHelper.getInstance().getString2("homeset",""), homeLatLng, "");
                    AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                    AmapNaviPage.getInstance().showRouteActivity(context.getApplicationContext(), params, null);
                    EventTracker.onEvent(context, "home", DeviceUtil.getDeviceInfo(context));
                }
            }else if(loc.equals("公司")){
                // Same flow as home, keyed by compset for the name and comploc for the
                // coordinates.
                if (TextUtils.isEmpty(PrefsHelper.getInstance().getString2("compset",""))) {
                    ActivityLauncher.showToast(context, "请设置公司的位置");
                    ActivityLauncher.startNavActivity(context, "compset");
                }else {
                    String[] loc1=PrefsHelper.getInstance().getString2("comploc",",").split(",");
                    com.amap.api.maps.model.LatLng companyLatLng = new com.amap.api.maps.model.LatLng(Double.valueOf(loc1[0]), Double.valueOf(loc1[1]));
                    Poi end = new Poi(PrefsHelper.getInstance().getString2("compset",""), companyLatLng, "");
                    AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                    AmapNaviPage.getInstance().showRouteActivity(context.getApplicationContext(), params, null);
                    EventTracker.onEvent(context, "company", DeviceUtil.getDeviceInfo(context));
                }
            }else {
                if (PrefsHelper.getInstance().getString2("nav", "自定义").equals("百度地图")) {
                        if(loc.equals("我的位置")){
                            // The stored location is two integers scaled by 1E6; the fields are
                            // swapped and divided, so the default 116674804,39605688 becomes
                            // location=39.605688,116.674804.
                            String[] loc1=PrefsHelper.getInstance().getString2("location","116674804,39605688" ).split(",");
                            LongLogUtil.logLongMessage("xinxi", ""+(Double.valueOf(loc1[1])/1E6) );
                            intent.setData(Uri
                                    .parse("baidumap://map/geocoder?" + "location=" + (Double.valueOf(loc1[1])/1E6)
                                            + "," + (Double.valueOf(loc1[0])/1E6) + "&src=andr.baidu.openAPIdemo"));
                        }else {
                            // Any other place goes into the navi query as raw text, without URL
                            // encoding.
                            intent.setData(Uri.parse("baidumap://map/navi?query=" + loc + "&src=andr.baidu.openAPIdemo"));
                    }
                    EventTracker.onEvent(context, "bdmap", DeviceUtil.getDeviceInfo(context));
                } else if (PrefsHelper.getInstance().getString2("nav", "自定义").equals("高德地图")) {
                    // This branch builds its own ACTION_VIEW intent pinned to package
                    // com.autonavi.minimap, so startActivity throws ActivityNotFoundException when
                    // that app is absent, which leads to the fallback.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://poi?sourceApplication=softname&keywords=" + loc + "&dev=0"));
                    intent.setPackage("com.autonavi.minimap");
                    EventTracker.onEvent(context, "gdmap", DeviceUtil.getDeviceInfo(context));
                } else {
                    // The default value opens the in-app nav screen with loc; the check below
                    // keeps the unused intent from being started.
                    ActivityLauncher.startNavActivity(context, loc);
                }
                if (!PrefsHelper.getInstance().getString2("nav", "自定义").equals("自定义")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Fallback is tried once. A second failure is only printed, and then the first
            // exception is reported and logged.
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/navi?query=" + loc + "&src=andr.baidu.openAPIdemo"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                // With Baidu Map missing too, nothing is opened.
                e1.printStackTrace();
            }
            EventTracker.reportError(context, e);
            LongLogUtil.logLongMessage("xinxi", e.toString());
        }
    }

    /**
     * Sends the user to the launcher by firing the HOME category; NEW_TASK lets this run from a
     * service or application context.
     */
    public static void goHome(Context context) {
        EventTracker.onEvent(context, "startHome",  DeviceUtil.getDeviceInfo(context));
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(homeIntent);
    }

    /**
     * Opens the settings activity named by the flattened component string; where it does not
     * exist, the exception is swallowed and nothing happens.
     */
    public static void openBatterySettings(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = ComponentName.unflattenFromString("com.android.settings/.Settings$HighPowerApplicationsActivity");
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Gate for the feature named title. Returns true only when the current user is VIP or vip1, or
     * owns a VipBean whose title equals title. Each false path also prompts: the login screen when
     * openid is empty, ShareDialog when there are no invite codes or the VipBean count equals the
     * invite-code count, and otherwise KeyDialog for title. Example: 3 invite codes and 1 VipBean
     * with another title give KeyDialog; 1 and 1 give the share prompt.
     */
    public static boolean checkVipActivity(Activity ac, String title) {
        // The login check reads ImageLoader's current user, while every later check reads
        // BmobUser's cached MyUser.
        if (TextUtils.isEmpty(ImageLoader.getCurrentUser().getOpenid()) ) {
            ActivityLauncher.startMineActivity(ac);
            ActivityLauncher.showToast(ac, "登录并分享好友即可解锁功能");
            return false;
        }
        MyUser userInfo = BmobUser.getCurrentUser(MyUser.class);
        if (userInfo.isVIP() || userInfo.isVip1()) {
            return true;
        } else {
            if (userInfo.getInviteCodes().size() <= 0) {
                ActivityLauncher.showToast(ac, "邀请好友解锁VIP功能吧");
                new ShareDialog(ac).show();
                return false;
            }
            boolean hasVipFlag = false;
            // Every VipBean is scanned; a match anywhere sets the flag, and the loop does not stop
            // early.
            for (int i = 0; i < userInfo.getVipbean().size(); i++) {
                if (title.equals(((VipBean) userInfo.getVipbean().get(i)).getTitle())) {
                    hasVipFlag = true;
                }
            }
            if (hasVipFlag) {
                return true;
            }
            if (BmobUser.getCurrentUser(MyUser.class).getVipbean().size() == BmobUser.getCurrentUser(MyUser.class).getInviteCodes().size() ) {
                ActivityLauncher.showToast(ac, "再邀请一个好友即可解锁");
                new ShareDialog(ac).show();
                return false;
            }else {
                new KeyDialog(ac, title).show();
                return false;
            }
        }
    }

    /**
     * Same decisions as checkVipActivity for any Context, but the false paths use toasts and the
     * mine screen instead of dialogs; the last case shows a toast and then opens the mine screen.
     */
    public static boolean checkVipContext(Context con, String title) {
        if (TextUtils.isEmpty(ImageLoader.getCurrentUser().getOpenid()) ) {
            ActivityLauncher.startMineActivity(con);
            ActivityLauncher.showToast(con, "登录并分享好友即可解锁功能");
            return false;
        }
        MyUser userInfo = BmobUser.getCurrentUser(MyUser.class);
        if (userInfo.isVIP() || userInfo.isVip1()) {
            return true;
        } else {
            if (userInfo.getInviteCodes().size() <= 0) {
                ActivityLauncher.showToast(con, "邀请好友解锁VIP功能吧");
                return false;
            }
            boolean hasVipFlag = false;
            for (int i = 0; i < userInfo.getVipbean().size(); i++) {
                if (title.equals(((VipBean) userInfo.getVipbean().get(i)).getTitle())) {
                    hasVipFlag = true;
                }
            }
            if (hasVipFlag) {
                return true;
            }
            if (BmobUser.getCurrentUser(MyUser.class).getVipbean().size() == BmobUser.getCurrentUser(MyUser.class).getInviteCodes().size() ) {
                ActivityLauncher.showToast(con, "再邀请一个好友即可解锁");
                return false;
            }else {
                ActivityLauncher.showToast(con, "解锁VIP功能吧！");
                ActivityLauncher.startMineActivity(con);
                return false;
            }
        }
    }

    /**
     * Starts MainService with wakeUpServiceKey 10. On Android O and later it must go through
     * startForegroundService, which obliges the service to call startForeground soon after.
     */
    public static void startMainService(Context context) {
        Intent intent = new Intent(context, MainService.class);
        intent.putExtra(AppConstants.wakeUpServiceKey, 10);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread; after 1000 ms ServiceStarter receives the same intent
        // and context.
        Handler handler = new Handler();
        handler.postDelayed(new ServiceStarter(intent, context), 1000L);
    }
    /**
     * The first flag travels as the intent action string, "true" or "false".
     */
    public static void startWakeUpActivity(Context context,boolean first) {
        Intent intent = new Intent(context, ActivityWakeUp.class);
        intent.setAction(first+"");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
    /**
     * The lock is neither kept nor released here, so each call creates and acquires another timed
     * lock.
     */
    public static void acquireScreenWakeLock(Context ctx) {
        @SuppressWarnings("deprecation")
        int level = PowerManager.SCREEN_DIM_WAKE_LOCK;
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, instead of only
        // keeping an already-lit screen on. The lock lets go by itself after a minute.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(level | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        wakeLock.acquire(60 * 1000L);
    }
    /**
     * pauseMusic, nextSong, previousSong, resumeMusic and playSong share one pattern: an explicit
     * MUSIC_SERVICE intent to PlayMusicService carrying position and a MSG code, started in the
     * foreground on O and later. Here MSG is 1, with action 1 and the stored position, which is -1
     * when none was saved.
     */
    public static void pauseMusic(Context context) {
        Intent intent = new Intent(context, PlayMusicService.class);
        intent.setAction("MUSIC_SERVICE");
        intent.putExtra("action", 1);
        intent.putExtra("position", PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1));
        intent.putExtra("MSG", 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void nextSong(Context context) {
        EventTracker.onEvent(context, "music", DeviceUtil.getDeviceInfo(context));
        // The stored position is advanced before sending, so the service gets the new index with
        // MSG 5: 3 becomes 4, and an unset -1 becomes 0.
        PrefsHelper.getInstance().putInt(AppConstants.musicPosKey, PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1) + 1);
        Intent intent = new Intent(context, PlayMusicService.class);
        intent.setAction("MUSIC_SERVICE");
        intent.putExtra("action", 1);
        intent.putExtra("position", PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1));
        intent.putExtra("MSG", 5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * WifiManager comes from the application context held by LitePalApplication, and enabled is
     * passed straight through.
     */
    public static void setWifiEnabled(Context context,boolean enabled) {
        WifiManager mWifi = (WifiManager) LitePalApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifi.setWifiEnabled(enabled);
    }
    /**
     * Opening com.baidu.BaiduMap also starts MainService first. getLaunchIntentForPackage returns
     * null for a package that is not installed or has no launcher activity, so addFlags throws and
     * the catch shows the install toast.
     */
    public static void launchApp(Context context, String appPackageName) {
        if (appPackageName.equals("com.baidu.BaiduMap")) {
            startMainService(context);
        }
        EventTracker.onEvent(context, "app", DeviceUtil.getDeviceInfo(context));
        PackageManager packageManager = context.getPackageManager();
        Intent intent;
        try {
            intent = packageManager.getLaunchIntentForPackage(appPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ActivityLauncher.showToast(AppContext.getContext(), "请先安装应用");
        }
    }

    /**
     * Only an Activity has a window to keep on; from MainService the float window's flags do that.
     */
    public static void setDrivingMode(Context con, boolean start) {
        final Window mWindow = con instanceof Activity ? ((Activity) con).getWindow() : null;
        if (!start) {
            EventTracker.onEvent(con, "stopjiache", DeviceUtil.getDeviceInfo(con));
            ActivityLauncher.showToast(con, "退出驾车模式");
        }
        // Starting adds FLAG_KEEP_SCREEN_ON to the Activity window and stopping clears it; with no
        // window, only the event and the toast happen.
        if ((start)) {
            EventTracker.onEvent(con, "startjaiche", DeviceUtil.getDeviceInfo(con));
            ActivityLauncher.showToast(con, "开启驾车模式，屏幕保持常亮");
            if (mWindow != null) mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (mWindow != null) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void openMarket(Context con, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            con.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the device has no Bluetooth adapter; otherwise returns disable's result,
     * which reports whether the change was started, not whether it has finished.
     */
    public static boolean disableBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.disable();
        }
        return false;
    }

    /**
     * Mirror of disableBluetooth, with enable in its place.
     */
    public static boolean enableBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.enable();
        }
        return false;
    }

    /**
     * str is appended after the already percent-encoded k= parameter without further encoding.
     * True means startActivity did not throw; false covers any failure.
     */
    public static boolean openQqScanner(Context con ,String str) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" +str));
        try {
            con.startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Targets the LauncherUI component of com.tencent.mm directly, with the
     * LauncherUI.From.Scaner.Shortcut extra set; any failure, such as the app being absent, is
     * swallowed.
     */
    public static void openWeChatScanner(Context context) {
        try {
            EventTracker.onEvent(context, "wxcode", DeviceUtil.getDeviceInfo(context));
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);
        } catch (Exception ignored) {
        }

    }

    /**
     * An empty or null str returns before logging; otherwise str is put into the item path of the
     * URL as given.
     */
    public static void openBaiduBaike(Context context, String str) {
        if (TextUtils.isEmpty(str)) return;
        EventTracker.onEvent(context, "bk", DeviceUtil.getDeviceInfo(context));
            Uri uri = Uri.parse("https://baike.baidu.com/item/" + str);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
    }

    /**
     * type picks the target: 0 is a web search, 1 is an app-store search, and any other value is a
     * map marker page built from the stored location preference string as it is stored.
     */
    public static void openBrowser(Context context, String str, int type) {
        if (TextUtils.isEmpty(str))return;
        EventTracker.onEvent(context, "browser", DeviceUtil.getDeviceInfo(context));
        Uri uri;
        if(type==0){
             uri = Uri.parse("https://www.baidu.com/s?ie=UTF-8&wd=" + str);
        }else if (type == 1) {
            uri = Uri.parse("http://sj.qq.com/myapp/search.htm?kw=" + str);
        }else {
            uri = Uri.parse("http://api.map.baidu.com/marker?" +
                    "location=" + PrefsHelper.getInstance().getString2("location", "116674804,39605688")
                    + "&title=我的位置&content=&output=html&" +
                    "src=webapp.baidu.openAPIdemo");
        }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
    }

    /**
     * type 1 and every other type open two different saId pages. A missing handler makes
     * startActivity throw, and the catch shows the install toast through the application context.
     */
    public static void openAlipay(Context context, int type) {
        try {
            if(type==1){
                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else {
                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (Exception e) {
            ActivityLauncher.showToast(AppContext.getContext(), "请先安装支付宝");
        }
    }

    // Matches "all" against the key, where "x" in the key marks the part to extract;
    // the cases fall through on purpose so that later patterns are tried too.
    public static String extractAroundMarker(String key, String all) {
        // result stays empty unless a case matches; an exception from substring bounds also ends
        // with the empty result.
        String result = "";
        try {
            switch (findMarkerPosition(key)) {
                // With no "x", only an exact match of key with all counts, and key itself is
                // returned. Otherwise control falls into case 1, where substring(0, -1) throws, so
                // the result is empty.
                case -1:
                    result = matchPattern(key, key, all, -1);
                    if (!TextUtils.isEmpty(result)) {
                        return key;
                    }
                // When x comes last, the prefix before x must begin all. Example: key playx with
                // all playjazz gives jazz.
                case 1:
                    String subkey = key.substring(0, key.indexOf("x"));
                    result = matchPattern(subkey, subkey, all, 1);
                    if (!TextUtils.isEmpty(result)) {
                        return result;
                    }
                // When x comes first, t is the distance from x to the end, so the substring from
                // length - t + 1 is everything after x. Example: key xtime gives t = 5 and suffix
                // time, and all beijingtime gives beijing.
                case 2:
                    int t = key.length() - key.indexOf("x");
                    String subkey2 = key.substring(key.length() - t + 1);
                    result = matchPattern(subkey2, subkey2, all, 2);
                    if (!TextUtils.isEmpty(result)) {
                        return result;
                    }
                // When x is inside, the text before and after x must be all's head and tail.
                // Example: key callxnow with all callmomnow gives mom.
                case 3:
                    String patt = key.substring(0, key.indexOf("x"));
                    String afterpatt = key.substring(key.indexOf("x") + 1);
                    result = matchPattern(patt, afterpatt, all, 3);
                    if (!TextUtils.isEmpty(result)) {
                        return result;
                    }

            }
        } catch (Exception ignored) {

        }

        return result;
    }

    /**
     * Classifies where the first x sits: -1 absent, 1 last, 2 first, 3 elsewhere. The last-index
     * test comes first, so the one-character key "x" counts as 1.
     */
    private static int findMarkerPosition(String key) {
        if (key.indexOf("x")==-1){
            return -1;
        }
        if (key.indexOf("x") == (key.length() - 1)) {
            return 1;
        } else if (key.indexOf("x") == 0) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Steps the stored position back by one before sending MSG 4: 3 becomes 2, and an unset -1
     * becomes -2.
     */
    public static void previousSong(Context context) {
        EventTracker.onEvent(context, "music", DeviceUtil.getDeviceInfo(context));
        PrefsHelper.getInstance().putInt(AppConstants.musicPosKey, PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1) - 1);
        Intent intent = new Intent(context, PlayMusicService.class);
        intent.setAction("MUSIC_SERVICE");
        intent.putExtra("action", 1);
        intent.putExtra("position", PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1));
        intent.putExtra("MSG", 4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Unlike the pause, next and previous calls, no "action" extra is sent; only the position and
     * MSG 3.
     */
    public static void resumeMusic(Context context) {
        Intent intent = new Intent(context, PlayMusicService.class);
        intent.setAction("MUSIC_SERVICE");
        intent.putExtra("position", PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1));
        intent.putExtra("MSG", 3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
    /**
     * Checks key, the full phrase, against the pieces for one case number and returns the captured
     * text, or an empty string when nothing matches. Case -1 returns the marker "-1", which
     * extractAroundMarker tests only for emptiness. String.replace removes every occurrence, not
     * only the matched head or tail, so callxnow against callmecallnow yields me.
     */
    private static String matchPattern(String pattern, String afterPattern,
                                       String key, int caseNum) {
        switch (caseNum) {
            case -1:
                if (pattern.equals(key)) {
                    return "-1";
                }
                break;
            // Case 1 requires key to begin with pattern; the remainder is returned unless it
            // equals pattern.
            case 1:
                if (key.contains(pattern)) {
                    if(key.substring(0, pattern.length()).equals(pattern)){
                        if (!pattern.equals(key.replace(pattern, ""))) {
                            return key.replace(pattern, "");
                        }

                    }
                }
                break;
            case 2:
                // Case 2 requires key to end with pattern. A key shorter than pattern makes
                // substring throw, which the caller's catch turns into an empty result.
                if(key.substring(key.length()- pattern.length()).equals(pattern)){
                    // This test rejects an empty pattern, since replace then leaves the key
                    // unchanged.
                    if(!key.equals(key.replace(pattern, ""))){
                        return key.replace(pattern, "");

                    }
                }
                break;
            case 3:
                // Case 3 compares the first pattern.length() and the last afterPattern.length()
                // characters; as in case 2, a key that is too short throws into the caller's
                // catch.
                String headKey = key.substring(0, pattern.length());
                String tailKey = key.substring(key.length() - afterPattern.length());
                if (pattern.equals(headKey) && afterPattern.equals(tailKey)) {
                    return key.replace(pattern, "").replace(afterPattern, "");
                }
        }
        return "";
    }

    public static void routeAudioToBluetooth(Context context, boolean state) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // true selects communication mode with SCO on and the speaker off; false restores normal
        // mode with SCO off and the speaker on. The SCO connection is started or stopped
        // asynchronously.
        audioManager.setMode(state ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        if (state)
            audioManager.startBluetoothSco();// 开启连接
        else
            audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(state);
        audioManager.setSpeakerphoneOn(!state);
    }

    /**
     * Reads the adapter's connection state through reflection on the hidden getConnectionState. It
     * then looks for a bonded device that reports isConnected and whose major class deviceTypeName
     * labels 音频设备; the first such device switches audio to Bluetooth SCO and returns true. A null
     * adapter, blocked reflection or any other exception is swallowed and gives false.
     */
    public static boolean routeAudioIfHeadsetConnected(Context context) {
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Method method;
            method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);

            method.setAccessible(true);
            int state = (int) method.invoke(mBluetoothAdapter, (Object[]) null);

            if (state == BluetoothAdapter.STATE_CONNECTED){
                Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected && device != null) {
                        if (deviceTypeName(device).equals("音频设备")) {
                            // If whatever headset is connected, switch to its sco audio
                            // channel.
                            routeAudioToBluetooth(context, true);
                            return true;
                        }
                        else if (device.getName().contains("EDIFIER")) {
                        }
                    }

                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Maps the device's major class to a label. routeAudioIfHeadsetConnected compares against the
     * exact AUDIO_VIDEO label, so changing that string changes its behaviour. A null device or an
     * unlisted class gives 未知....
     */
    public static String deviceTypeName(BluetoothDevice device) {
        if (device != null) {
            int deviceClass = device.getBluetoothClass().getMajorDeviceClass();
            LongLogUtil.logLongMessage("xinxi", deviceClass + " " );
            switch (deviceClass) {
                case BluetoothClass.Device.Major.AUDIO_VIDEO:
                    return "音频设备";
                case BluetoothClass.Device.Major.COMPUTER:
                    return "电脑";
                case BluetoothClass.Device.Major.PHONE:
                    return "电话";
                case BluetoothClass.Device.Major.NETWORKING:
                    return "网络";
                case BluetoothClass.Device.Major.HEALTH:
                    return "健康状况";
                case BluetoothClass.Device.Major.IMAGING:
                    return "镜像";
                case BluetoothClass.Device.Major.MISC:
                    return "麦克风";
                case BluetoothClass.Device.Major.PERIPHERAL:
                    return "外部设备";
                case BluetoothClass.Device.Major.TOY:
                    return "玩具";
                case BluetoothClass.Device.Major.WEARABLE:
                    return "穿戴设备";
                case BluetoothClass.Device.Major.UNCATEGORIZED:
                    return "未知的";
                default:
                    break;
            }
        }
        return "未知...";
    }

    /**
     * Plays the track at position. The mode becomes play unless it is jiache, which is kept. The
     * position is stored so later next and previous calls step from it, and MSG 0 is sent without
     * an action extra.
     */
    public static void playSong(Context context, int position) {
        if(!PrefsHelper.getInstance().getString2(AppConstants.modeKey, "").equals("jiache")){
            PrefsHelper.getInstance().putString(AppConstants.modeKey, "play");
        }
        EventTracker.onEvent(context, "music", DeviceUtil.getDeviceInfo(context));
        PrefsHelper.getInstance().putInt(AppConstants.musicPosKey, position);
        Intent intent = new Intent(context, PlayMusicService.class);
        intent.setAction("MUSIC_SERVICE");
        intent.putExtra("position", position);
        intent.putExtra("MSG", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    public static void stopMusicMode(MainService mainService) {
        // In "jiache" mode the driving notification stays and the mode is kept. Otherwise the
        // idle notification is shown and the mode cleared.
        if (PrefsHelper.getInstance().getString2(AppConstants.modeKey, "").equals("jiache")) {
            mainService.showForegroundNotification("驾车模式开启中","点击关闭驾车模式");
        }else {
            mainService.showForegroundNotification("小智正在运行中","");
            PrefsHelper.getInstance().putString(AppConstants.modeKey, "");
        }
        EventTracker.onEvent(mainService, "stopmusic", DeviceUtil.getDeviceInfo(mainService));
        // PlayMusicService is stopped through MainService's context only after the notification
        // has been updated.
        mainService.stopService(new Intent(mainService, PlayMusicService.class));

    }

    /**
     * Both branches send wakeUpServiceKey 20 to MainService; only status_flash differs, open or
     * close.
     */
    public static void setFlashlight(Context context, boolean toOpen) {
        EventTracker.onEvent(context, "flash", DeviceUtil.getDeviceInfo(context));
        Intent intent = new Intent(context, MainService.class);
        if (toOpen) {
        intent.putExtra(AppConstants.wakeUpServiceKey, 20);
        intent.putExtra("status_flash", "open");
        } else {
        intent.putExtra(AppConstants.wakeUpServiceKey, 20);
        intent.putExtra("status_flash", "close");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Same route as setFlashlight, but status_flash is open1, and start, stop and num are passed
     * through unchanged along with isStart true.
     */
    public static void startFlashing(Context context, int starttime, int stoptime, int num) {
        Intent intent = new Intent(context, MainService.class);
        intent.putExtra("status_flash", "open1");

        intent.putExtra("start", starttime );
        intent.putExtra("stop", stoptime );
        intent.putExtra("num", num );

        intent.putExtra(AppConstants.wakeUpServiceKey, 20);
        intent.putExtra("isStart", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
