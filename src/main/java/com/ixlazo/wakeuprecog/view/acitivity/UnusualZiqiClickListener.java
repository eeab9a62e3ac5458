/*
 * Debounced listener that hands each accepted click's view to UnusualActivity.onViewClicked. It
 * keeps both the activity and the UnusualActivity$$ViewBinder given to it.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnusualZiqiClickListener extends DebouncingOnClickListener {
  final UnusualActivity$$ViewBinder binder;

  final UnusualActivity activity;

  UnusualZiqiClickListener(UnusualActivity$$ViewBinder binder,
      UnusualActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
