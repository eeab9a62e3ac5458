/*
 * Stand-in for the alarm helper's receiver (com.loonggg.lib.alarmmanager.clock), written for this
 * project; it is NOT the real library. It gets the alarms AlarmManagerUtil schedules and hands the
 * alarm's id to the listener registered with AlarmManagerUtil.setOnAlarmListener.
 */
package com.loonggg.lib.alarmmanager.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra(AlarmManagerUtil.EXTRA_ID, -1);
        Log.i("AlarmReceiver", "alarm " + id + ": " + intent.getStringExtra(AlarmManagerUtil.EXTRA_TIPS));
        int soundOrVibrator = intent.getIntExtra(AlarmManagerUtil.EXTRA_SOUND_OR_VIBRATOR, -1);
        if (soundOrVibrator == 0 || soundOrVibrator == 2) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(new long[]{0, 500, 500, 500}, -1);
        }
        if (soundOrVibrator == 1 || soundOrVibrator == 2) {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            if (ringtone != null) ringtone.play();
        }
        AlarmManagerUtil.OnAlarmListener listener = AlarmManagerUtil.getOnAlarmListener();
        if (listener != null) listener.onAlarm(id);
    }
}
