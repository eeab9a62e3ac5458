/*
 * Saves the searchPhoneKey toggle state only when SystemActions.checkVipActivity approves, given
 * the activity and its title1 text. When that check refuses, the switch still moves but the stored
 * preference keeps its old value.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;

class SettingToggleNListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity activity;

  SettingToggleNListener(SettingActivity target) {
    activity = target;
  }
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if(SystemActions.checkVipActivity(activity, activity.title1.getText().toString())) {
      PrefsHelper.getInstance().putBoolean(AppConstants.searchPhoneKey, isChecked);
    }

  }
}
