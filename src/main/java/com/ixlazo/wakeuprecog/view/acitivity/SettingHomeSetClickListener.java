/*
 * Sends debounced clicks on the home-set control to SettingActivity.onViewClicked, the same method
 * the other Setting click listeners call, passing the tapped view along.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingHomeSetClickListener extends DebouncingOnClickListener {
   final SettingActivity target;
   final SettingActivity$$ViewBinder binder;

   SettingHomeSetClickListener(SettingActivity$$ViewBinder binder, SettingActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onViewClicked(view);
   }
}
