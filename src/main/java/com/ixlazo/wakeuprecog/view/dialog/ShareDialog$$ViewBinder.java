/*
 * Hooks five views of a ShareDialog's layout (wxf, qq, wxp, qpj and relative) to click listeners
 * built from this binder and the target. ShareDialog.onViewClicked lists the same ids and picks
 * the action by id. No fields are stored, so unbind is empty.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wxf, "method 'onViewClicked'");
    view.setOnClickListener(new ShareDialogWeChatFriendClick(this, target));
    view = finder.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
    view.setOnClickListener(new ShareDialogQQClick(this, target));
    view = finder.findRequiredView(source, R.id.wxp, "method 'onViewClicked'");
    view.setOnClickListener(new ShareDialogWeChatMomentsClick(this, target));
    view = finder.findRequiredView(source, R.id.qpj, "method 'onViewClicked'");
    view.setOnClickListener(new ShareDialogQzoneClick(this, target));
    view = finder.findRequiredView(source, R.id.relative, "method 'onViewClicked'");
    view.setOnClickListener(new ShareDialogOutsideClick(this, target));
  }

  @Override public void unbind(T target) {
  }
}
