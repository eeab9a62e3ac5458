/*
 * Forwards debounced clicks on views wired by the FeedbackActivity view binder to the activity's
 * onViewClicked handler, which takes no argument, so the clicked view is dropped.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackViewClickListener extends DebouncingOnClickListener {
  final FeedbackActivity$$ViewBinder binder;

  final FeedbackActivity activity;

  FeedbackViewClickListener(FeedbackActivity$$ViewBinder viewBinder, FeedbackActivity target) {
    binder = viewBinder;
    activity = target;
  }
  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
