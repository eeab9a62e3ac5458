/*
 * Forwards debounced clicks on views wired by the ChatActivity view binder to the activity's
 * onViewClicked handler, passing along the clicked view.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatClickListener extends DebouncingOnClickListener {
  final ChatActivity$$ViewBinder binder;

  final ChatActivity activity;

  ChatClickListener(ChatActivity$$ViewBinder viewBinder, ChatActivity target) {
    binder = viewBinder;
    activity = target;
  }
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
