/*
 * Handles a change to a switch in QmpInforActivity. Only when the VIP check for the custom
 * full-screen gesture feature passes does it store the new state under the preference key in
 * settingParts[1] and show or hide the floating window that matches that key.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.yhao.floatwindow.FloatWindow;

class QmpInforCheckListener implements CompoundButton.OnCheckedChangeListener {
   final QmpInforActivity activity;

   QmpInforCheckListener(QmpInforActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(SystemActions.checkVipActivity(this.activity, "自定义全面屏手势")) {
         // If the VIP check fails, nothing is stored and no window changes.
         PrefsHelper.getInstance().putBoolean(this.activity.settingParts[1], isChecked);
         if(this.activity.settingParts[1].equals(AppConstants.barKey)) {
            // 0 and 8 are View.VISIBLE and View.GONE. The barKey setting controls the window
            // registered under bottomKey.
            FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(isChecked?0:8);
         } else if(this.activity.settingParts[1].equals(AppConstants.rightKey)) {
            FloatWindow.get("right").getView().setVisibility(isChecked?0:8);
         } else if(this.activity.settingParts[1].equals(AppConstants.leftKey)) {
            // For a key that matches none of the three, the state is only saved.
            FloatWindow.get("left").getView().setVisibility(isChecked?0:8);
         }
      }

   }
}
