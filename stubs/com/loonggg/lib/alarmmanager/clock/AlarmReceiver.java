/*
 * Stand-in for the alarm helper's receiver (com.loonggg.lib.alarmmanager.clock), written for this
 * project; it is NOT the real library. It gets the alarms AlarmManagerUtil schedules and hands the
 * alarm's id to the listener registered with AlarmManagerUtil.setOnAlarmListener.
 */
package com.loonggg.lib.alarmmanager.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra(AlarmManagerUtil.EXTRA_ID, -1);
        Log.i("AlarmReceiver", "alarm " + id + ": " + intent.getStringExtra(AlarmManagerUtil.EXTRA_TIPS));
        AlarmManagerUtil.OnAlarmListener listener = AlarmManagerUtil.getOnAlarmListener();
        if (listener != null) listener.onAlarm(id);
    }
}
