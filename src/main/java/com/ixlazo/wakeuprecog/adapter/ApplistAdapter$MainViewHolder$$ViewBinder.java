/*
 * Wires the three row views of an app-list holder. bind looks up each required view by its id in
 * the source, casts it and stores it in the matching holder field. unbind clears those fields so
 * the holder no longer references the views.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class ApplistAdapter$MainViewHolder$$ViewBinder<T extends ApplistAdapter.MainViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.appIcon = finder.castView(view = finder.findRequiredView(source, 2131296294, "field 'appIcon'"), 2131296294, "field 'appIcon'");
    target.appName = finder.castView(view = finder.findRequiredView(source, 2131296296, "field 'appName'"), 2131296296, "field 'appName'");
    target.switchCompat = finder.castView(view = finder.findRequiredView(source, 2131296623, "field 'switchCompat'"), 2131296623, "field 'switchCompat'");
  }

  @Override public void unbind(T target) {
    target.appIcon = null;
    target.appName = null;
    target.switchCompat = null;
  }
}
