/*
 * Routes debounced power-saving clicks to SettingActivity.onViewClicked, the method shared by the
 * other Setting click listeners, with the tapped view as its only argument.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingPowerSavingClickListener extends DebouncingOnClickListener {
   final SettingActivity target;
   final SettingActivity$$ViewBinder binder;

   SettingPowerSavingClickListener(SettingActivity$$ViewBinder binder, SettingActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onViewClicked(view);
   }
}
