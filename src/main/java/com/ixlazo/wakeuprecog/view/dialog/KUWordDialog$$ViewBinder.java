/*
 * Wires a KUWordDialog to its inflated layout. bind looks up the word, no and yes views and the
 * relative container in the source view, and stores the first three in the target's fields. It
 * attaches one click listener to each of the three clickable views. unbind clears those three
 * fields so the dialog no longer holds the views.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;

public class KUWordDialog$$ViewBinder<T extends KUWordDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.word, "field 'word'");
    target.word = finder.castView(view, R.id.word, "field 'word'");
    view = finder.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view.setOnClickListener(new KUWordNoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
    target.yes = finder.castView(view, R.id.yes, "field 'yes'");
    view.setOnClickListener(new KUWordYesClickListener(this, target));
    // relative gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.relative, "method 'onViewClicked'");
    view.setOnClickListener(new KUWordOutsideClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.word = null;
    target.no = null;
    target.yes = null;
  }
}
