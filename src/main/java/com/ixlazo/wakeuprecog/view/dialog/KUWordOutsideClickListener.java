/*
 * Passes debounced clicks on the outside area to KUWordDialog.onViewClicked, with the tapped view
 * as its argument. The ButterKnife base class filters out quick repeats.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KUWordOutsideClickListener extends DebouncingOnClickListener {
  final KUWordDialog$$ViewBinder binder;
  final KUWordDialog target;

  KUWordOutsideClickListener(KUWordDialog$$ViewBinder binder, KUWordDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
