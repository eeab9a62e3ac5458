/*
 * Forwards debounced clicks to MainInfoActivity.onViewClicked with the clicked view. The
 * MainInfoActivity$$ViewBinder given to the constructor is kept in a field.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainInfoBackLineClickListener extends DebouncingOnClickListener {
  final MainInfoActivity$$ViewBinder binder;

  final MainInfoActivity activity;

  MainInfoBackLineClickListener(MainInfoActivity$$ViewBinder binder,
      MainInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
