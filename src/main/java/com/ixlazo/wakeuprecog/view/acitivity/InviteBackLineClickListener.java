/*
 * Debounced click handler that hands each accepted click on its view to
 * InviteActivity.onViewClicked, which acts on the view's id.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteBackLineClickListener extends DebouncingOnClickListener {
  final InviteActivity$$ViewBinder binder;

  final InviteActivity activity;

  InviteBackLineClickListener(InviteActivity$$ViewBinder viewBinder, InviteActivity target) {
    binder = viewBinder;
    activity = target;
  }
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
