/*
 * Passes a debounced click on QmpInforActivity's back_line view to its onViewClicked method; the
 * binder it is built with is stored beside the activity.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QmpInforBackLineClickListener extends DebouncingOnClickListener {
  final QmpInforActivity$$ViewBinder binder;

  final QmpInforActivity activity;

  QmpInforBackLineClickListener(QmpInforActivity$$ViewBinder binder,
      QmpInforActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View clickedView) {
    activity.onViewClicked(clickedView);
  }
}
