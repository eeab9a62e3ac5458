/*
 * Finds ChatActivity's views in the given source and stores them in its fields; a missing required
 * view makes findRequiredView fail. unbind clears those fields again.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;

/**
 * Binds ChatActivity's list, input and send button; send and chat_back go to onViewClicked.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_recycler_view, "field 'msgRecyclerView'");
    target.msgRecyclerView = finder.castView(view, R.id.msg_recycler_view, "field 'msgRecyclerView'");
    view = finder.findRequiredView(source, R.id.input_text, "field 'inputText'");
    target.inputText = finder.castView(view, R.id.input_text, "field 'inputText'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // Each clickable view gets its own ChatClickListener.
    view.setOnClickListener(new ChatClickListener(this, target));
    // chat_back has no field, so only a listener is attached to it.
    view = finder.findRequiredView(source, R.id.chat_back, "method 'onViewClicked'");
    view.setOnClickListener(new ChatClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the three view fields are cleared; the listeners stay attached to the views.
    target.msgRecyclerView = null;
    target.inputText = null;
    target.send = null;
  }
}
