/*
 * Hands each debounced click on its view to QmpActivity.onViewClicked, which receives the clicked
 * view itself.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QmpClickListenerThree extends DebouncingOnClickListener {
  final QmpActivity$$ViewBinder binder;

  final QmpActivity activity;

  QmpClickListenerThree(QmpActivity$$ViewBinder binder, QmpActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
