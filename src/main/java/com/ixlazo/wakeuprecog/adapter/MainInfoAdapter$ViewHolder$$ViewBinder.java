/*
 * Connects a section holder to its row views. bind finds the title, the dot and the nested
 * RecyclerView as required views of the source and casts each to its field type, while line is
 * stored as a plain View without a cast. unbind sets all four fields to null.
 */
package com.ixlazo.wakeuprecog.adapter;

import com.ixlazo.wakeuprecog.R;
import android.view.View;

import butterknife.ButterKnife;

public class MainInfoAdapter$ViewHolder$$ViewBinder<T extends MainInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.title = finder.castView(view = finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.dot = finder.castView(view = finder.findRequiredView(source, 2131296369, "field 'dot'"), 2131296369, "field 'dot'");
    target.recyclerView = finder.castView(view = finder.findRequiredView(source, 2131296538, "field 'recyclerView'"), 2131296538, "field 'recyclerView'");
    target.line = finder.findRequiredView(source, 2131296461, "field 'line'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.dot = null;
    target.recyclerView = null;
    target.line = null;
  }
}
