/*
 * Passes a ButterKnife-debounced click to MineActivity.onViewClicked, together with the view that
 * was clicked.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineClickListener1 extends DebouncingOnClickListener {
   final MineActivity target;
   final MineActivity$$ViewBinder binder;

   MineClickListener1(MineActivity$$ViewBinder binder, MineActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      // Clicks that come very quickly after another are dropped by DebouncingOnClickListener
      // before they reach this method.
      this.target.onViewClicked(view);
   }
}
