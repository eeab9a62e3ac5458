package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyDialogYesClick extends DebouncingOnClickListener {
  final KeyDialog$$ViewBinder binder;
  final KeyDialog dialog;

  /**
   * Routes a debounced click on the yes button to the key dialog.
   */
  KeyDialogYesClick(KeyDialog$$ViewBinder binder, KeyDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
