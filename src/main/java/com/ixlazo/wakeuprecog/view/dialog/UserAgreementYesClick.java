package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click on the yes button to the user agreement dialog's click handler.
 */
class UserAgreementYesClick extends DebouncingOnClickListener {
  final UserAgreementDialog$$ViewBinder binder;
  final UserAgreementDialog dialog;

  UserAgreementYesClick(UserAgreementDialog$$ViewBinder binder, UserAgreementDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
