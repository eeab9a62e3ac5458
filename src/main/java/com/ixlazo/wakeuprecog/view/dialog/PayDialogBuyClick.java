/*
 * Forwards a click, bound by the dialog's ButterKnife binder, to PayDialog.onViewClicked once the
 * debouncing base class lets it through.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayDialogBuyClick extends DebouncingOnClickListener {
  final PayDialog$$ViewBinder binder;
  final PayDialog dialog;

  PayDialogBuyClick(PayDialog$$ViewBinder binder, PayDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
