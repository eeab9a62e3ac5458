/*
 * Forwards a debounced click on the qmp entry to SettingActivity.onViewClicked with the clicked
 * view. Quick repeat taps are dropped by the ButterKnife base class first.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingQmpClickListener extends DebouncingOnClickListener {
   final SettingActivity target;
   final SettingActivity$$ViewBinder binder;

   SettingQmpClickListener(SettingActivity$$ViewBinder binder, SettingActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onViewClicked(view);
   }
}
