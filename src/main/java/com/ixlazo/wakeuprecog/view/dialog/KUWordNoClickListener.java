/*
 * Click listener attached to the no button; doClick forwards the view to
 * KUWordDialog.onViewClicked, which tells buttons apart by id.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KUWordNoClickListener extends DebouncingOnClickListener {
  final KUWordDialog$$ViewBinder binder;
  final KUWordDialog target;

  KUWordNoClickListener(KUWordDialog$$ViewBinder binder, KUWordDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
