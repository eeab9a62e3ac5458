/*
 * Passes a debounced click on a view bound through ButterKnife to AboutActivity.onViewClicked.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutClickListener extends DebouncingOnClickListener {
   final AboutActivity target;
   final AboutActivity$$ViewBinder binder;

   AboutClickListener(AboutActivity$$ViewBinder binder, AboutActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      // The clicked view is not passed on, because the target's handler takes no argument.
      this.target.onViewClicked();
   }
}
