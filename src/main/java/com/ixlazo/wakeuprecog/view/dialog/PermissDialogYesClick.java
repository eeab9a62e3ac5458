package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click on the yes button to the permission dialog's click handler.
 */
class PermissDialogYesClick extends DebouncingOnClickListener {
  final PermissDialog$$ViewBinder binder;
  final PermissDialog dialog;

  PermissDialogYesClick(PermissDialog$$ViewBinder binder, PermissDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
