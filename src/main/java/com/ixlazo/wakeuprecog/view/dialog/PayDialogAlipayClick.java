package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click on the Alipay row to the pay dialog.
 */
class PayDialogAlipayClick extends DebouncingOnClickListener {
  final PayDialog$$ViewBinder binder;
  final PayDialog dialog;

  PayDialogAlipayClick(PayDialog$$ViewBinder binder, PayDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
