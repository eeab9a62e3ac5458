/*
 * Looks up the holder's title text view and nested RecyclerView as required views of the source,
 * casts each to its field type and stores it. unbind nulls both fields so the holder drops the
 * views.
 */
package com.ixlazo.wakeuprecog.adapter;

import com.ixlazo.wakeuprecog.R;
import android.view.View;

import butterknife.ButterKnife;

public class MainAdapter$ViewHolder$$ViewBinder<T extends MainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.title = finder.castView(view = finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.recyclerView = finder.castView(view = finder.findRequiredView(source, 2131296538, "field 'recyclerView'"), 2131296538, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
  }
}
