/*
 * Forwards debounced clicks on views wired by the PowSavActivity view binder to the activity's
 * onViewClicked handler, passing along the clicked view.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PowSavClickListener extends DebouncingOnClickListener {
  final PowSavActivity$$ViewBinder binder;

  final PowSavActivity activity;

  PowSavClickListener(PowSavActivity$$ViewBinder viewBinder, PowSavActivity target) {
    binder = viewBinder;
    activity = target;
  }
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
