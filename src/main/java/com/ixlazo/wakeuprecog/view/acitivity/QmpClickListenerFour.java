/*
 * Routes a debounced click on whichever view it is attached to into QmpActivity.onViewClicked,
 * passing that view unchanged.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QmpClickListenerFour extends DebouncingOnClickListener {
  final QmpActivity$$ViewBinder binder;

  final QmpActivity activity;

  QmpClickListenerFour(QmpActivity$$ViewBinder binder, QmpActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
