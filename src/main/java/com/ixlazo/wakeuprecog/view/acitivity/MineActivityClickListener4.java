/*
 * Forwards each click that DebouncingOnClickListener lets through to MineActivity.onViewClicked,
 * including the clicked view. It keeps the binder and activity from its constructor.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineActivityClickListener4 extends DebouncingOnClickListener {
  final MineActivity$$ViewBinder binder;

  final MineActivity activity;

  MineActivityClickListener4(MineActivity$$ViewBinder binder, MineActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
