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

    com.yhao.floatwindow.h_2.a(AppConstants.floatWindowTag).a().setVisibility(visibility);
    com.yhao.floatwindow.h_2.a("right").a().setVisibility(visibility);
    com.yhao.floatwindow.h_2.a("left").a().setVisibility(visibility);
  }
}
