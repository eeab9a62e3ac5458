/*
 * Attaches a click listener to the single yes view of a PermissDialog's layout; with no stored
 * fields, unbind does nothing.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;

public class PermissDialog$$ViewBinder<T extends PermissDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yes, "method 'onViewClicked'");
    view.setOnClickListener(new PermissDialogYesClick(this, target));
  }

  @Override public void unbind(T target) {
  }
}
