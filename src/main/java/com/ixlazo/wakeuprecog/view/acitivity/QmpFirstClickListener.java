/*
 * Forwards debounced clicks on the first of the views wired by the QmpActivity view binder to the
 * activity's shared onViewClicked handler, passing the clicked view.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QmpFirstClickListener extends DebouncingOnClickListener {
  final QmpActivity$$ViewBinder binder;

  final QmpActivity activity;

  QmpFirstClickListener(QmpActivity$$ViewBinder viewBinder, QmpActivity target) {
    binder = viewBinder;
    activity = target;
  }
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
