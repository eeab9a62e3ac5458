/*
 * Binds the holder's content field to the required view with that id in the source, cast to the
 * field's type. unbind clears the field to null.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class MainInfoItemAdapter$ViewHolder$$ViewBinder<T extends MainInfoItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.content = finder.castView(view = finder.findRequiredView(source, 2131296336, "field 'content'"), 2131296336, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
