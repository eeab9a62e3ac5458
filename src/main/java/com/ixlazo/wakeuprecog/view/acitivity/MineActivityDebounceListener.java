/*
 * Passes each debounced click on a bound view to MineActivity.onViewClicked with that view as the
 * argument, keeping the binder that built it alongside the activity.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineActivityDebounceListener extends DebouncingOnClickListener {
  final MineActivity$$ViewBinder binder;

  final MineActivity activity;

  MineActivityDebounceListener(MineActivity$$ViewBinder binder,
      MineActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View clickedView) {
    activity.onViewClicked(clickedView);
  }
}
