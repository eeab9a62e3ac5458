/*
 * Posts and cancels notifications through one lazily fetched NotificationManager. createBuilder
 * registers a channel for the given id on Android 8.0 and later, then sets title, text, launcher
 * icon and auto-cancel. showProgressNotification adds an ongoing progress bar and posts it under
 * an id chosen by the caller, which cancelNotification later removes. Posting again with the same
 * id updates the existing notification.
 */
package com.ixlazo.wakeuprecog.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppContext;

public class NotificationHelper {
    private static NotificationManager notificationManager;

    /**
     * Cached after the first lookup from the application context.
     */
    private static NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private static Notification.Builder createBuilder(String title, String message, String channelId) {

        Notification.Builder builder = null;
        //only Android O/8.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // The channel is named after the package and registered on every call. It asks for
            // lights, vibration and Do Not Disturb bypass, with sound turned off.
            NotificationChannel channel = new NotificationChannel(channelId
                    , AppContext.getInstance().getPackageName(), importance);
            channel.canBypassDnd();//可否绕过，请勿打扰模式
            channel.enableLights(true);//闪光
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
            channel.setLightColor(Color.RED);//指定闪光是的灯光颜色
            channel.canShowBadge();//桌面launcher消息角标
            channel.enableVibration(true);//是否允许震动
            channel.setSound(null, null);
            channel.getGroup();//获取通知渠道组
            channel.setBypassDnd(true);//可否绕过，请勿打扰模式
            channel.setVibrationPattern(new long[]{0});//震动的模式

            channel.shouldShowLights();//是否会闪光
            getNotificationManager().createNotificationChannel(channel);

            builder = new Notification.Builder(AppContext.getInstance(), channelId);
        } else {
            builder = new Notification.Builder(AppContext.getInstance());
        }
        builder.setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher);
        return builder;
    }

    public static void showProgressNotification(String title, String message, int id, String channelId, int process, int maxProcess) {

        Notification.Builder builder = createBuilder(title, message, channelId);
        // Only the first post alerts, so later updates of the same id with new progress stay
        // silent.
        builder.setOnlyAlertOnce(true);
        // An ongoing notification cannot be swiped away, so cancelNotification is needed to remove
        // it.
        builder.setOngoing(true);
        builder.setDefaults(8);
        // A determinate bar showing process out of maxProcess; for example 30 of 120 shows a
        // quarter filled.
        builder.setProgress(maxProcess, process, false);
        builder.setWhen(System.currentTimeMillis());
        getNotificationManager().notify(id, builder.build());
    }

    public static void cancelNotification(int id) {
        getNotificationManager().cancel(id);
    }
}
