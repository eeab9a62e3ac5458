/*
 * Passes each click that DebouncingOnClickListener lets through on to MineActivity.onViewClicked,
 * together with the clicked view. It holds the binder and activity given to its constructor.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineActivityClickListener2 extends DebouncingOnClickListener {
  final MineActivity$$ViewBinder binder;

  final MineActivity activity;

  MineActivityClickListener2(MineActivity$$ViewBinder binder, MineActivity activity) {
    this.binder = binder;

    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
