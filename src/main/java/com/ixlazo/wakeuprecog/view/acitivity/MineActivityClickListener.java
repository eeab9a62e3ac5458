/*
 * Forwards each click on a bound view to MineActivity.onViewClicked, with ButterKnife's debouncing
 * base class dropping repeat clicks that arrive before it re-enables itself.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineActivityClickListener extends DebouncingOnClickListener {
  final MineActivity$$ViewBinder binder;

  final MineActivity activity;

  MineActivityClickListener(MineActivity$$ViewBinder binder,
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
