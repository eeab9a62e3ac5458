/*
 * ButterKnife binder for UnusualActivity. bind looks up each required view in source, casts it to
 * its field type and stores it in the target. It also wires click listeners on backLine, save,
 * ziqi and power, each built with this binder and the target. unbind sets all ten fields back to
 * null.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.R;
import android.view.View;

import butterknife.ButterKnife;

public class UnusualActivity$$ViewBinder<T extends UnusualActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;

    // findRequiredView fails if the id is absent from source, so the layout must contain every
    // view named here.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, 2131296301, "field 'backLine' and method 'onViewClicked'");
    target.backLine = finder.castView(view, 2131296301, "field 'backLine'");
    // The listener is set on the found view right after the field is assigned. backLine, save,
    // ziqi and power each get their own listener class.
    view.setOnClickListener(new UnusualBackClickListener(this, target));
    view = finder.findRequiredView(source, 2131296637, "field 'textHeadTitle'");
    target.textHeadTitle = finder.castView(view, 2131296637, "field 'textHeadTitle'");
    view = finder.findRequiredView(source, 2131296550, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, 2131296550, "field 'save'");
    view.setOnClickListener(new UnusualSaveClickListener(this, target));
    view = finder.findRequiredView(source, 2131296478, "field 'message'");
    target.message = finder.castView(view, 2131296478, "field 'message'");
    view = finder.findRequiredView(source, 2131296461, "field 'line'");
    // line is kept as a plain View, so no cast is needed.
    target.line = view;
    view = finder.findRequiredView(source, 2131296457, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, 2131296457, "field 'layoutHeader'");
    view = finder.findRequiredView(source, 2131296470, "field 'lockTip'");
    target.lockTip = finder.castView(view, 2131296470, "field 'lockTip'");
    view = finder.findRequiredView(source, 2131296755, "field 'ziqi' and method 'onViewClicked'");
    target.ziqi = finder.castView(view, 2131296755, "field 'ziqi'");
    view.setOnClickListener(new UnusualZiqiClickListener(this, target));
    view = finder.findRequiredView(source, 2131296523, "field 'power' and method 'onViewClicked'");
    target.power = finder.castView(view, 2131296523, "field 'power'");
    view.setOnClickListener(new UnusualPowerClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Clears the same ten fields that bind set, releasing the activity's references to the views.
    target.title = null;
    target.backLine = null;
    target.textHeadTitle = null;
    target.save = null;
    target.message = null;
    target.line = null;
    target.layoutHeader = null;
    target.lockTip = null;
    target.ziqi = null;
    target.power = null;
  }
}
