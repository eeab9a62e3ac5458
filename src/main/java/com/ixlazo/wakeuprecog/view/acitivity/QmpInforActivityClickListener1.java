/*
 * Relays each click that DebouncingOnClickListener lets through to QmpInforActivity.onViewClicked,
 * passing the clicked view along. It keeps the binder and activity from its constructor.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QmpInforActivityClickListener1 extends DebouncingOnClickListener {
  final QmpInforActivity$$ViewBinder binder;

  final QmpInforActivity activity;

  QmpInforActivityClickListener1(QmpInforActivity$$ViewBinder binder, QmpInforActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
