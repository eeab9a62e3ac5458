/*
 * Accessibility service that follows the foreground app and activity from window-state events.
 * Every event sets isServiceKey to true, but events are examined only while the stored
 * wakeUpServiceKey is 2, which is also its default. It keeps the last component that resolves to
 * an activity and the last foreground package. The android package, a fixed list of package-name
 * fragments and two specific activity names are skipped. The package is then looked up in the app
 * list that AppContext holds.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.recog.RecognitionMarker;
import com.ixlazo.wakeuprecog.model.AppInfo;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class AccessService extends AccessibilityService implements RecognitionMarker {
    List<String> blockedPackages = new ArrayList();
    private PackageManager packageManager;
    String lastPackage = "";
    String currentActivity = "";

    /**
     * Returns null when the package manager knows no activity for this component, so window
     * classes that are not activities leave currentActivity unchanged.
     */
    private ActivityInfo findActivityInfo(ComponentName componentName) {
        try {
            return getPackageManager().getActivityInfo(componentName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Marks the service as alive on every event, before any filtering.
        PrefsHelper.getInstance().putBoolean(AppConstants.isServiceKey, true);
        if (PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey,2)==2){
            if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                ComponentName cn = new ComponentName(event.getPackageName().toString(), event.getClassName().toString());
                boolean isActivity = findActivityInfo(cn) != null;
                if (isActivity) {
                    // 打开新的Activity
                    if (!currentActivity.equals(cn.flattenToShortString())) {
                        currentActivity = cn.flattenToShortString();
                        if (currentActivity.equals("com.tencent.mobileqq/com.tencent.av.ui.AVActivity")) {
                            // 不做处理
                        } else if (currentActivity.equals("com.tencent.mm/.plugin.voip.ui.VideoActivity")) {
                            // 不做处理
                        }
                    }
                }

                LongLogUtil.logLongMessage("xinxi", cn.flattenToShortString());
                // Skips the android package and any repeat event from the package already recorded
                // in lastPackage.
                if (!event.getPackageName().toString().equals("android") && !lastPackage.equals(event.getPackageName().toString())) {
                    // The activity check uses currentActivity, so while one of these two
                    // activities is current, no package change is recorded.
                    if (currentActivity.equals("com.tencent.mobileqq/com.tencent.av.ui.AVActivity")) {
                        // 不做处理
                        return;
                    } else if (currentActivity.equals("com.tencent.mm/.plugin.voip.ui.VideoActivity")) {
                        // 不做处理
                        return;
                    }

                    // Matching is by substring, so any package that merely contains a listed
                    // fragment is skipped too. Skipped packages never become lastPackage.
                    for (int i = 0; i < blockedPackages.size(); i++) {
                        if (event.getPackageName().toString().contains(blockedPackages.get(i))) {
                            return;
                        }
                    }
                    // lastPackage is set before the lookup. A package missing from the app list is
                    // still recorded, so its later events are skipped as repeats.
                    lastPackage = event.getPackageName().toString();
                    LongLogUtil.logLongMessage("xinxi", lastPackage);
                    // The app list is fetched again on every recorded package change.
                    List<AppInfo> appinfolist = AppContext.getInstance().getAppInfos();
                    boolean isFound = false;
                    for (int i = 0; i < appinfolist.size(); i++) {
                        if (appinfolist.get(i).getPkgName().equals(lastPackage)) {
                            isFound = true;
                            break;
                        }
                    }
                    if (!isFound) {
                        for (int i = 0; i < appinfolist.size(); i++) {
                            if (appinfolist.get(i).getPkgName().equals(lastPackage)) {
                                break;
                            }
                        }
                        return;
                    }

                }
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Filled in onCreate, before any event arrives, with fragments for the system UI, several
        // input methods and the quick search box.
        blockedPackages.add("com.android.systemui");
        blockedPackages.add("com.baidu.input");
        blockedPackages.add("com.iflytek.inputmethod");
        blockedPackages.add("com.sohu.inputmethod.sogou");
        blockedPackages.add("com.tencent.qqpinyin");
        blockedPackages.add("com.komoxo.octopusime");
        blockedPackages.add("com.android.quicksearchbox");
        packageManager = this.getPackageManager();

    }

    @Override
    public void onInterrupt() {
        LongLogUtil.logLongMessage("xinxi", "onInterrupt");
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        LongLogUtil.logLongMessage("xinxi", "onServiceConnected");
        PrefsHelper.getInstance().putBoolean(AppConstants.isServiceKey, true);

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // Replaces the service configuration at runtime: only window-state changes are reported,
        // with generic feedback, and not-important views are included.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        setServiceInfo(info);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag is cleared here and set back to true by the next event or by
        // onServiceConnected.
        PrefsHelper.getInstance().putBoolean(AppConstants.isServiceKey, false);
        Handler handler = new Handler();
        // The Handler uses the looper of the thread calling onStartCommand. START_STICKY asks the
        // system to recreate the service after it is killed.
        handler.postDelayed(new AccessServiceRunnable(this), 800);
        return START_STICKY;
    }
}
