/*
 * Attaches a click listener, built from this binder and the target, to each of the no and yes
 * views of a KeyDialog's layout. It stores no view fields, so unbind has nothing to clear.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;

public class KeyDialog$$ViewBinder<T extends KeyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no, "method 'onViewClicked'");
    view.setOnClickListener(new KeyDialogNoClick(this, target));
    view = finder.findRequiredView(source, R.id.yes, "method 'onViewClicked'");
    view.setOnClickListener(new KeyDialogYesClick(this, target));
  }

  @Override public void unbind(T target) {
  }
}
