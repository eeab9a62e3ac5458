/*
 * ButterKnife binder for SplashActivity. bind finds each required view in source by id, casts it
 * to the field's type and assigns container, skipView and appLogo. unbind nulls the same three
 * fields. bind must run before those fields are read.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.ButterKnife;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;

    view = finder.findRequiredView(source, 2131296598, "field 'container'");
    target.container = finder.castView(view, 2131296598, "field 'container'");
    view = finder.findRequiredView(source, 2131296590, "field 'skipView'");
    target.skipView = finder.castView(view, 2131296590, "field 'skipView'");
    view = finder.findRequiredView(source, 2131296295, "field 'appLogo'");
    target.appLogo = finder.castView(view, 2131296295, "field 'appLogo'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
    target.skipView = null;
    target.appLogo = null;
  }
}
