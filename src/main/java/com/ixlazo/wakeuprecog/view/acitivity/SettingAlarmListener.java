/*
 * Stores each checked-state change of a SettingActivity switch as a boolean.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.util.PrefsHelper;

class SettingAlarmListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity activity;

  SettingAlarmListener(SettingActivity target) {
    activity = target;
  }
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // The key is the literal isSet rather than an AppConstants entry, so readers must use the same
    // spelling.
    PrefsHelper.getInstance().putBoolean("isSet", isChecked);
  }
}
