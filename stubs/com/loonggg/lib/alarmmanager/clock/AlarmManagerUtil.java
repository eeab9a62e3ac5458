/*
 * Stand-in for the alarm helper com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil, written for
 * this project from the calls the app makes; it is NOT the real library. Alarms are scheduled on
 * android.app.AlarmManager and delivered by AlarmReceiver to the registered listener. Every caller
 * asks for a silent daily alarm (flag 0), which is all this stand-in schedules.
 */
package com.loonggg.lib.alarmmanager.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class AlarmManagerUtil {

    /** Intent action of the alarms this class schedules. */
    static final String ACTION = "com.loonggg.lib.alarmmanager.clock.ALARM";
    static final String EXTRA_ID = "id";
    static final String EXTRA_TIPS = "tips";

    /** Gets the id of each alarm that fires. */
    public interface OnAlarmListener {
        void onAlarm(int id);
    }

    private static OnAlarmListener listener;

    public static void setOnAlarmListener(OnAlarmListener alarmListener) {
        listener = alarmListener;
    }

    static OnAlarmListener getOnAlarmListener() {
        return listener;
    }

    /**
     * Schedules alarm {@code id} every day at hour:minute (replacing an earlier one with that id).
     * The callers' flag (0, daily), week and soundOrVibrator (-1, silent) ask for nothing more.
     */
    public static void setAlarm(Context context, int flag, int hour, int minute, int id, int week,
                                String tips, int soundOrVibrator) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = alarmIntent(context, id);
        intent.putExtra(EXTRA_TIPS, tips);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, pendingFlags());
        am.setRepeating(AlarmManager.RTC_WAKEUP, nextTime(hour, minute), AlarmManager.INTERVAL_DAY, pi);
    }

    /** Cancels alarm {@code id}; the callers' action is empty, which means this class's own. */
    public static void cancelAlarm(Context context, String action, int id) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = alarmIntent(context, id);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, pendingFlags());
        am.cancel(pi);
        pi.cancel();
    }

    private static Intent alarmIntent(Context context, int id) {
        Intent intent = new Intent(ACTION);
        intent.setClass(context, AlarmReceiver.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    private static int pendingFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) flags |= PendingIntent.FLAG_IMMUTABLE;
        return flags;
    }

    /** The next moment, from now, at hour:minute. */
    static long nextTime(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (!at.after(now)) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        return at.getTimeInMillis();
    }
}
