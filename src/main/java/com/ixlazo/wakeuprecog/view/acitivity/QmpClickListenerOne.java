/*
 * Forwards clicks, after ButterKnife's debouncing of rapid repeats, to QmpActivity.onViewClicked
 * together with the clicked view.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QmpClickListenerOne extends DebouncingOnClickListener {
  final QmpActivity$$ViewBinder binder;

  final QmpActivity activity;

  QmpClickListenerOne(QmpActivity$$ViewBinder binder, QmpActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
