/*
 * Sends clicks that pass ButterKnife's debounce straight to QmpActivity.onViewClicked, with the
 * clicked view as the argument.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QmpClickListenerTwo extends DebouncingOnClickListener {
  final QmpActivity$$ViewBinder binder;

  final QmpActivity activity;

  QmpClickListenerTwo(QmpActivity$$ViewBinder binder, QmpActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
