/*
 * Forwards a debounced click on the outside area to BottomDialog.onViewClicked with the clicked
 * view. Rapid repeat taps are dropped before doClick runs.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomDialogOutsideClickListener extends DebouncingOnClickListener {
  final BottomDialog$$ViewBinder binder;
  final BottomDialog target;

  BottomDialogOutsideClickListener(BottomDialog$$ViewBinder binder, BottomDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
