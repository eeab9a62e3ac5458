/*
 * Static helpers that open the app's screens with explicit intents, switch a MultipleStatusView
 * between its loading, empty and error states, show short toasts, place a phone call, and restart
 * MainService according to the power-save preferences. The class holds no state, so the methods
 * can be called in any order. Launchers that add FLAG_ACTIVITY_NEW_TASK can be called from a
 * service or application context. The others (invite, music list, apps, main info, about) add no
 * such flag, so they expect an Activity context. The service restart reads its settings from
 * PrefsHelper and ends by sending a broadcast named after MainService.
 */
package com.ixlazo.wakeuprecog.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.classic.common.MultipleStatusView;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.DateTimeUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.acitivity.AboutActivity;
import com.ixlazo.wakeuprecog.view.acitivity.ActivityWakeUp;
import com.ixlazo.wakeuprecog.view.acitivity.AppsActivity;
import com.ixlazo.wakeuprecog.view.acitivity.ChatActivity;
import com.ixlazo.wakeuprecog.view.acitivity.InviteActivity;
import com.ixlazo.wakeuprecog.view.acitivity.MainInfoActivity;
import com.ixlazo.wakeuprecog.view.acitivity.MineActivity;
import com.ixlazo.wakeuprecog.view.acitivity.MusiclistActivity;
import com.ixlazo.wakeuprecog.view.acitivity.NavActivity;
import com.ixlazo.wakeuprecog.view.acitivity.PowSavActivity;
import com.ixlazo.wakeuprecog.view.acitivity.QmpActivity;
import com.ixlazo.wakeuprecog.view.acitivity.QmpInforActivity;
import com.ixlazo.wakeuprecog.view.acitivity.SettingActivity;
import com.ixlazo.wakeuprecog.view.acitivity.UnusualActivity;
import com.ixlazo.wakeuprecog.view.acitivity.UserAgree;

import java.util.Calendar;

public class ActivityLauncher {



    /**
     * The three status helpers only forward to the view, so the view must be non-null and should
     * be touched on the UI thread.
     */
    public static void showLoading(MultipleStatusView multipleStatusView) {
        multipleStatusView.showLoading();
    }

    public static void showEmpty(MultipleStatusView multipleStatusView) {
        multipleStatusView.showEmpty();
    }

    public static void showError(MultipleStatusView multipleStatusView) {
        multipleStatusView.showError();
    }



    /**
     * The caller's choice travels in the intent action, not in an extra, so the receiving screen
     * reads it with getIntent().getAction().
     */
    public static void startNavActivity(Context context,String whichTouch) {
        Intent intent = new Intent(context, NavActivity.class);
        intent.setAction(whichTouch);
        // Without the new-task flag, starting an activity from a non-Activity context such as a
        // service is rejected by Android.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startChatActivity(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        // setFlags replaces every flag, but on a freshly built intent it has the same effect as
        // addFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startInviteActivity(Context context) {
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    public static void startMineActivity(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startMusicListActivity(Context context) {
        context.startActivity(new Intent(context, MusiclistActivity.class));
    }

    public static void startPowerSaveActivity(Context context) {
        Intent intent = new Intent(context, PowSavActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startQmpActivity(Context context) {
        Intent intent = new Intent(context, QmpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startUnusualActivity(Context context) {
        Intent intent = new Intent(context, UnusualActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startUserAgreeActivity(Context context) {
        Intent intent = new Intent(context, UserAgree.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A null context or null message is silently ignored, so callers need not guard against
     * either.
     */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * ACTION_CALL dials immediately instead of opening the dialer, so the app must already hold
     * the CALL_PHONE runtime permission or startActivity throws SecurityException. The annotation
     * only silences the lint check.
     */
    @SuppressLint("MissingPermission")
    public static void callNumber(Context context,String number){
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is appended unencoded, so "123" becomes "tel:123".
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWakeUpActivity(Context context) {
        Intent intent = new Intent(context, ActivityWakeUp.class);
        // A fixed action string lets ActivityWakeUp tell this launch path apart through
        // getAction().
        intent.setAction("splashActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showToastResId(Context context, int resId) {
        if (context == null) {
            return;
        }
        // Zero and negative IDs are skipped, because 0 is never a valid resource ID.
        if (resId <= 0) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void startQmpInfoActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, QmpInforActivity.class);
        // The ID is passed as an extra under whichTouchKey, unlike startNavActivity, which uses
        // the action.
        intent.putExtra(AppConstants.whichTouchKey, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void startAppsActivity(Context context) {
        Intent intent = new Intent(context, AppsActivity.class);
        context.startActivity(intent);
    }

    public static void startMainInfoActivity(Context context,String which) {

        Intent intent = new Intent(context, MainInfoActivity.class);
        intent.setAction(which);

        context.startActivity(intent);
    }

    public static void startAboutActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * 省电模式开启时按当前是否处于设定时间段启动MainService，并发送广播
     */
    public static void restartMainService(Context context) {


        // The time is read once, so both branches below test the same hour and minute.
        Calendar calendar = Calendar.getInstance();
        // The broadcast's action is the simple class name "MainService". It is sent at the end
        // whether or not a branch runs; when power saving is off it carries no "id" extra.
        Intent intent=new Intent(MainService.class.getSimpleName());
        // The range is built from stored times (defaults "7:00" and "23:00") as "7:00-23:00". The
        // current time is not zero-padded, so 8:05 is passed as "8:5".
        if (PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, false) && DateTimeUtil.isInTimeRange(PrefsHelper.getInstance().getString(AppConstants.startTimeKey, "7:00") + "-" + PrefsHelper.getInstance().getString(AppConstants.stopTimeKey, "23:00"),
                calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE))) {


            intent.putExtra("id",0);
            Intent main = new Intent(context, MainService.class);
            main.putExtra(AppConstants.wakeUpServiceKey,2);
            // From Android O on, a service started with startForegroundService must call
            // startForeground soon after, or the system stops the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(main);
            } else {
                context.startService(main);
            }
        }

        // This test is the negation of the one above, so with unchanged preferences at most one
        // branch runs: inside the window the service gets 2 and the broadcast id 0, outside it
        // gets 8001 and id 1.
        if (PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, false) && (!DateTimeUtil.isInTimeRange(PrefsHelper.getInstance().getString(AppConstants.startTimeKey, "7:00") + "-" + PrefsHelper.getInstance().getString(AppConstants.stopTimeKey, "23:00"),
                calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE)))) {

            intent.putExtra("id",1);
            Intent main = new Intent(context, MainService.class);
            main.putExtra(AppConstants.wakeUpServiceKey,8001);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(main);
            } else {
                context.startService(main);
            }
        }

        context.sendBroadcast(intent);
    }
}
