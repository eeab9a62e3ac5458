/*
 * Saves each checked-state change of a SettingActivity switch under xiaozhiKey, including changes
 * from setChecked in code, since the callback does not check what caused them.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class SettingXiaozhiListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity activity;

  SettingXiaozhiListener(SettingActivity target) {
    activity = target;
  }
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    PrefsHelper.getInstance().putBoolean(AppConstants.xiaozhiKey, isChecked);
  }
}
