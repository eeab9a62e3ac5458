/*
 * Butter Knife debounced listener that drops rapid repeat clicks and passes the clicked view to
 * the key dialog's onViewClicked, where the dialog decides what the click means.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyDialogNoClick extends DebouncingOnClickListener {
  final KeyDialog$$ViewBinder binder;
  final KeyDialog dialog;

  KeyDialogNoClick(KeyDialog$$ViewBinder binder, KeyDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
