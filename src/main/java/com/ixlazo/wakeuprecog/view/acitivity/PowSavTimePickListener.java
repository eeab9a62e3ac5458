/*
 * Handles a picked power-save time: it shows the joined hour and minute in the bound text view,
 * saves them under the given preference key, schedules the matching alarm and restarts the main
 * service.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.TextView;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class PowSavTimePickListener implements cn.qqtheme.framework.picker.TimePicker.OnTimePickListener {
  final PowSavActivity activity;

  final String key;

  final TextView view;

  PowSavTimePickListener(PowSavActivity target, TextView timeView, String prefKey) {
    activity = target;
    view = timeView;
    key = prefKey;
  }
  @Override
  public void onTimePicked(String hour, String minute) {
    view.setText(hour + "" + minute);
    PrefsHelper.getInstance().putString(key, hour + "" + minute);
    // The start-time key selects alarm 0 and any other key selects 1, the same values the
    // power-save switch uses for its start and stop alarms.
    com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.setAlarm(AppContext.getInstance(), 0, Integer.parseInt(hour), Integer.parseInt(minute), !key.equals(AppConstants.startTimeKey)?1:0, 0, "", -1);
    ActivityLauncher.restartMainService(activity);
  }
}
