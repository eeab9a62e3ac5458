package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as the first pay click, for another bound view of the dialog.
 */
class PayDialogClick4 extends DebouncingOnClickListener {
  final PayDialog$$ViewBinder binder;
  final PayDialog dialog;

  PayDialogClick4(PayDialog$$ViewBinder binder, PayDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
