/*
 * Debounced listener for InviteActivity that only forwards the clicked view to onViewClicked,
 * where the switch on the view id decides the action.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteZoneClickListener extends DebouncingOnClickListener {
  final InviteActivity$$ViewBinder binder;

  final InviteActivity activity;

  InviteZoneClickListener(InviteActivity$$ViewBinder binder,
      InviteActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
