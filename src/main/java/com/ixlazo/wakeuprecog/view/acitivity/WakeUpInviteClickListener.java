/*
 * Sends debounced invite clicks to ActivityWakeUp.onViewClicked along with the view. The
 * ButterKnife base class calls doClick only for clicks it does not drop as repeats.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WakeUpInviteClickListener extends DebouncingOnClickListener {
   final ActivityWakeUp target;
   final ActivityWakeUp$$ViewBinder binder;

   WakeUpInviteClickListener(ActivityWakeUp$$ViewBinder binder, ActivityWakeUp target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onViewClicked(view);
   }
}
