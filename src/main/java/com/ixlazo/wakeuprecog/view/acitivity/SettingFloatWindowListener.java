/*
 * Saves the floating-window switch state and shows or hides the bottom, right and left floating
 * windows to match it.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;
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
    int visibility;
    // Visibility comes from reading back the value just stored, not from isChecked directly.
    if(PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false)) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }

    // Windows are looked up by tag; the bottom tag comes from AppConstants, while right and left
    // are literals.
    com.yhao.floatwindow.FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(visibility);
    com.yhao.floatwindow.FloatWindow.get("right").getView().setVisibility(visibility);
    com.yhao.floatwindow.FloatWindow.get("left").getView().setVisibility(visibility);
  }
}
