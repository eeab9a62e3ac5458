/*
 * Copies PowSavActivity's views into its fields by id and wires four of them to its onViewClicked
 * method. bind runs once after the layout is set: each id is looked up with findRequiredView,
 * which fails with an error naming the field if the id is absent, then cast to the field's
 * declared type. back_line, save, start_time and stop_time each get a debouncing listener that
 * passes the clicked view on, so the activity tells them apart by id. unbind clears every field
 * that bind set.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PowSavActivity$$ViewBinder<T extends PowSavActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error raised when the id is missing or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_line, "field 'backLine' and method 'onViewClicked'");
    target.backLine = finder.castView(view, R.id.back_line, "field 'backLine'");
    // One new listener per view, but ButterKnife keeps its debounce flag static, so a fast tap on
    // a second bound view right after the first is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_head_title, "field 'textHeadTitle'");
    target.textHeadTitle = finder.castView(view, R.id.text_head_title, "field 'textHeadTitle'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so the found view is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
    view = finder.findRequiredView(source, R.id.lock_title, "field 'lockTitle'");
    target.lockTitle = finder.castView(view, R.id.lock_title, "field 'lockTitle'");
    view = finder.findRequiredView(source, R.id.lock_tip, "field 'lockTip'");
    target.lockTip = finder.castView(view, R.id.lock_tip, "field 'lockTip'");
    view = finder.findRequiredView(source, R.id.switch_pow, "field 'switchPow'");
    target.switchPow = finder.castView(view, R.id.switch_pow, "field 'switchPow'");
    view = finder.findRequiredView(source, R.id.apps, "field 'apps'");
    target.apps = finder.castView(view, R.id.apps, "field 'apps'");
    view = finder.findRequiredView(source, R.id.starttext, "field 'starttext'");
    target.starttext = finder.castView(view, R.id.starttext, "field 'starttext'");
    // start_time and stop_time route to onViewClicked just like back_line and save; the activity
    // branches on the view id.
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.stoptext, "field 'stoptext'");
    target.stoptext = finder.castView(view, R.id.stoptext, "field 'stoptext'");
    view = finder.findRequiredView(source, R.id.stop_time, "field 'stopTime' and method 'onViewClicked'");
    target.stopTime = finder.castView(view, R.id.stop_time, "field 'stopTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the fields only; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.backLine = null;
    target.textHeadTitle = null;
    target.save = null;
    target.message = null;
    target.line = null;
    target.layoutHeader = null;
    target.lockTitle = null;
    target.lockTip = null;
    target.switchPow = null;
    target.apps = null;
    target.starttext = null;
    target.startTime = null;
    target.stoptext = null;
    target.stopTime = null;
  }
}
