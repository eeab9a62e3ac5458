/*
 * Binds and unbinds SysAppFragment's recyclerView field. bind looks up the view with id
 * recyclerView_applist and fails if it is absent; unbind clears the field so the fragment stops
 * holding the view.
 */
package com.ixlazo.wakeuprecog.view.fragemnt;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;

public class SysAppFragment$$ViewBinder<T extends com.ixlazo.wakeuprecog.view.fragemnt.SysAppFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_applist, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_applist, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
