/*
 * Debounced listener whose doClick hands the clicked view to QmpActivity.onViewClicked. It also
 * keeps the QmpActivity$$ViewBinder passed to its constructor.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayRewardClickListener extends DebouncingOnClickListener {
  final QmpActivity$$ViewBinder binder;

  final QmpActivity activity;

  PayRewardClickListener(QmpActivity$$ViewBinder binder,
      QmpActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
