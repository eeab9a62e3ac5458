/*
 * Binds BottomDialog's recycler view and relative layout from the inflated content by resource id.
 * Clicks on that layout are routed through a BottomDialogOutsideClickListener, and unbind clears
 * both fields.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

public class BottomDialog$$ViewBinder<T extends BottomDialog> implements ButterKnife.ViewBinder<T> {
  public BottomDialog$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, 2131296539, "field \'recyclerView\'"), 2131296539, "field \'recyclerView\'");
    // A single lookup serves both the relative field and the click listener, so the layout is
    // found once.
    View view = finder.findRequiredView(source, 2131296544, "field \'relative\' and method \'onViewClicked\'");
    target.relative = finder.castView(view, 2131296544, "field \'relative\'");
    view.setOnClickListener(new BottomDialogOutsideClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.relative = null;
  }
}
