/*
 * Binds MusiclistActivity's title text and recycler view to its fields and routes clicks on the
 * back and share views to its onViewClicked method. bind must run before those fields are used;
 * unbind clears only the two fields, because the two clickable views are never stored.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MusiclistActivity$$ViewBinder<T extends MusiclistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // back and share are looked up only so a debouncing listener can be attached; their
    // descriptions name just the method, and a missing id still stops binding.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
  }
}
