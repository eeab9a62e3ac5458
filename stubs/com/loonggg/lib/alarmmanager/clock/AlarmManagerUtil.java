/*
 * Stand-in for the alarm helper com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil, written for
 * this project from the calls the app makes; it is NOT the real library. Alarms are scheduled on
 * android.app.AlarmManager and delivered by AlarmReceiver to the registered listener.
 */
package com.loonggg.lib.alarmmanager.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.util.Calendar;

public class AlarmManagerUtil {

    /** Intent action of the alarms this class schedules (declare AlarmReceiver with it). */
    public static final String ACTION = "com.loonggg.lib.alarmmanager.clock.ALARM";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TIPS = "tips";
    public static final String EXTRA_SOUND_OR_VIBRATOR = "soundOrVibrator";

    /** flag: ring every day at hour:minute. */
    public static final int FLAG_DAILY = 0;
    /** flag: ring once, at the next hour:minute. */
    public static final int FLAG_ONCE = 1;
    /** flag: ring every week on {@code week} (Calendar.SUNDAY..SATURDAY) at hour:minute. */
    public static final int FLAG_WEEKLY = 2;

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
     * Schedules alarm {@code id} (replacing an earlier one with that id).
     * soundOrVibrator: 0 vibrate, 1 sound, 2 both, anything else silent.
     */
    public static void setAlarm(Context context, int flag, int hour, int minute, int id, int week,
                                String tips, int soundOrVibrator) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = alarmIntent(context, ACTION, id);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putExtra(EXTRA_SOUND_OR_VIBRATOR, soundOrVibrator);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, pendingFlags());
        long first = nextTime(flag, hour, minute, week);
        if (flag == FLAG_DAILY) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, first, AlarmManager.INTERVAL_DAY, pi);
        } else if (flag == FLAG_WEEKLY) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, first, AlarmManager.INTERVAL_DAY * 7, pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, first, pi);
        }
    }

    /** Cancels alarm {@code id}; an empty action means this class's own ACTION. */
    public static void cancelAlarm(Context context, String action, int id) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = alarmIntent(context, TextUtils.isEmpty(action) ? ACTION : action, id);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, pendingFlags());
        am.cancel(pi);
        pi.cancel();
    }

    private static Intent alarmIntent(Context context, String action, int id) {
        Intent intent = new Intent(action);
        intent.setClass(context, AlarmReceiver.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    private static int pendingFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) flags |= PendingIntent.FLAG_IMMUTABLE;
        return flags;
    }

    /** The next moment, from now, at hour:minute (on {@code week} for weekly alarms). */
    static long nextTime(int flag, int hour, int minute, int week) {
        Calendar now = Calendar.getInstance();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (flag == FLAG_WEEKLY && week >= Calendar.SUNDAY && week <= Calendar.SATURDAY) {
            at.set(Calendar.DAY_OF_WEEK, week);
            if (!at.after(now)) at.add(Calendar.DAY_OF_MONTH, 7);
        } else if (!at.after(now)) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        return at.getTimeInMillis();
    }
}
