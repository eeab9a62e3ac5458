/*
 * Debounced listener that passes the clicked view to QmpActivity.onViewClicked. It also keeps the
 * QmpActivity$$ViewBinder given to its constructor.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Vip11ClickListener extends DebouncingOnClickListener {
  final QmpActivity$$ViewBinder binder;

  final QmpActivity activity;

  Vip11ClickListener(QmpActivity$$ViewBinder binder,
      QmpActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
