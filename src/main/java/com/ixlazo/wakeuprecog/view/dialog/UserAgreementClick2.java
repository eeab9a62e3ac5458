package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as the first agreement click, for another bound view of the dialog.
 */
class UserAgreementClick2 extends DebouncingOnClickListener {
  final UserAgreementDialog$$ViewBinder binder;
  final UserAgreementDialog dialog;

  UserAgreementClick2(UserAgreementDialog$$ViewBinder binder, UserAgreementDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
