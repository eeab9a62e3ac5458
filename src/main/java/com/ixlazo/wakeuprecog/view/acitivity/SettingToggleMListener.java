/*
 * Saves the screen toggle state only when SystemActions.checkVipActivity approves, given the
 * activity and its title1 text. When that check refuses, the switch still moves but the stored
 * preference keeps its old value.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;

class SettingToggleMListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity activity;

  SettingToggleMListener(SettingActivity target) {
    activity = target;
  }
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if(SystemActions.checkVipActivity(activity, activity.title1.getText().toString())) {
      PrefsHelper.getInstance().putBoolean(AppConstants.screenKey, isChecked);
    }

  }
}
