package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class SettingFloatWindowListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity activity;

  SettingFloatWindowListener(SettingActivity target) {
    activity = target;
  }
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    PrefsHelper.getInstance().putBoolean(AppConstants.qmpKey, isChecked);
    byte visibility;
    if(PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false)) {
      visibility = 0;
    } else {
      visibility = 8;
    }

    com.yhao.floatwindow.FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(visibility);
    com.yhao.floatwindow.FloatWindow.get("right").getView().setVisibility(visibility);
    com.yhao.floatwindow.FloatWindow.get("left").getView().setVisibility(visibility);
  }
}
