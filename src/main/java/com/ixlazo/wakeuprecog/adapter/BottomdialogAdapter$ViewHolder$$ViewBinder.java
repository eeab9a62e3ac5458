/*
 * Fills the holder's title field with the required view found under R.id.title in the source, cast
 * to the field's type. unbind sets the field back to null.
 */
package com.ixlazo.wakeuprecog.adapter;

import com.ixlazo.wakeuprecog.R;
import android.view.View;

import butterknife.ButterKnife;

public class BottomdialogAdapter$ViewHolder$$ViewBinder<T extends BottomdialogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.title = finder.castView(view = finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
