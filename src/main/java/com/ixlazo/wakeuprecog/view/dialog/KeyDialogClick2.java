package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyDialogClick2 extends DebouncingOnClickListener {
  final KeyDialog$$ViewBinder binder;
  final KeyDialog dialog;

  /**
   * Same as the first key click, bound to a second view of the dialog.
   */
  KeyDialogClick2(KeyDialog$$ViewBinder binder, KeyDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
