/*
 * Reacts to the power-save switch by saving its state. When it is on, it schedules start and stop
 * alarms from the saved times, and when it is off, it cancels both. After either branch the main
 * service is restarted.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class PowSavSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final BaseFragmentActivity activity;

  PowSavSwitchListener(BaseFragmentActivity target) {
    activity = target;
  }
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    PrefsHelper.getInstance().putBoolean(AppConstants.powerSaveKey, isChecked);
    if(isChecked) {
      SimpleDateFormat format = new SimpleDateFormat("");

      try {
        String startTime = PrefsHelper.getInstance().getString(AppConstants.startTimeKey, "");
        String stopTime = PrefsHelper.getInstance().getString(AppConstants.stopTimeKey, "");
        // The fifth argument, 0 for start and 1 for stop, is the same value cancelAlarm takes
        // below, which pairs each alarm with its cancellation.
        com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.setAlarm(AppContext.getInstance(), 0, format.parse(startTime).getHours(), format.parse(startTime).getMinutes(), 0, 0, "", -1);
        com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.setAlarm(AppContext.getInstance(), 0, format.parse(stopTime).getHours(), format.parse(stopTime).getMinutes(), 1, 0, "", -1);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.cancelAlarm(AppContext.getInstance(), "", 0);
      com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.cancelAlarm(AppContext.getInstance(), "", 1);
    }

    ActivityLauncher.restartMainService(activity);
  }
}
