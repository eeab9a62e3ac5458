/*
 * Fills an item holder's image, name and content fields with the required views found by id in the
 * source, each cast to its field's type. unbind resets all three to null so the holder stops
 * referencing them.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class MainItemAdapter$ViewHolder$$ViewBinder<T extends MainItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.image = finder.castView(view = finder.findRequiredView(source, 2131296421, "field 'image'"), 2131296421, "field 'image'");
    target.name = finder.castView(view = finder.findRequiredView(source, 2131296488, "field 'name'"), 2131296488, "field 'name'");
    target.content = finder.castView(view = finder.findRequiredView(source, 2131296336, "field 'content'"), 2131296336, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.content = null;
  }
}
