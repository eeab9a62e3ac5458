package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click to the permission dialog's click handler.
 */
class PermissDialogClick extends DebouncingOnClickListener {
  final PermissDialog$$ViewBinder binder;
  final PermissDialog dialog;

  PermissDialogClick(PermissDialog$$ViewBinder binder, PermissDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
