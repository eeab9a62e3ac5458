/*
 * Forwards a debounced click to NavActivity.onViewClicked, which takes no argument, so the tapped
 * view is not passed on as it is in the other listeners.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NavSureClickListener extends DebouncingOnClickListener {
   final NavActivity target;
   final NavActivity$$ViewBinder binder;

   NavSureClickListener(NavActivity$$ViewBinder binder, NavActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onViewClicked();
   }
}
