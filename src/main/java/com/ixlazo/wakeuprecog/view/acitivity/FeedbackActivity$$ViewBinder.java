/*
 * Binds FeedbackActivity's two text fields and its send button from source onto the target, and
 * attaches a listener built from this binder and the target to the button. unbind clears the same
 * three fields.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import com.ixlazo.wakeuprecog.R;

import butterknife.ButterKnife;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'etContact'");
    target.etContact = finder.castView(view, R.id.et_contact, "field 'etContact'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // The listener is attached before view is reused, while it still holds the send button.
    view.setOnClickListener(new FeedbackViewClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.etContact = null;
    target.btnSend = null;
  }
}
