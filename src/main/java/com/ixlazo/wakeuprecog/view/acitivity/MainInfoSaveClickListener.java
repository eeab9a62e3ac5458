/*
 * Forwards clicks on the save view to MainInfoActivity.onViewClicked, which dispatches on the view
 * id to handleSave.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainInfoSaveClickListener extends DebouncingOnClickListener {
  final MainInfoActivity$$ViewBinder binder;

  final MainInfoActivity activity;

  MainInfoSaveClickListener(MainInfoActivity$$ViewBinder binder, MainInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * DebouncingOnClickListener calls this from its onClick and drops repeat taps that arrive too
   * quickly.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
