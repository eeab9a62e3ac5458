/*
 * Copies QmpInforActivity's views into its fields by id and wires back_line, save and pay_reward
 * to its onViewClicked method. bind runs once after the layout is set: findRequiredView fails with
 * an error naming the field if an id is missing, and castView converts the found view to the
 * field's type. back_line uses the named QmpInforBackLineClickListener, built with this binder and
 * the target, while save and pay_reward use anonymous debouncing listeners; all three end in the
 * same onViewClicked call. unbind nulls each of the seventeen fields that bind set.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class QmpInforActivity$$ViewBinder<T extends QmpInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_line, "field 'backLine' and method 'onViewClicked'");
    target.backLine = finder.castView(view, R.id.back_line, "field 'backLine'");
    // Gets this binder as well as the target, but a click only calls the target's onViewClicked.
    view.setOnClickListener(new QmpInforBackLineClickListener(this, target));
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
    view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is a plain View, so the found view is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.progress1, "field 'progress1'");
    target.progress1 = finder.castView(view, R.id.progress1, "field 'progress1'");
    view = finder.findRequiredView(source, R.id.progress2, "field 'progress2'");
    target.progress2 = finder.castView(view, R.id.progress2, "field 'progress2'");
    view = finder.findRequiredView(source, R.id.progress3, "field 'progress3'");
    target.progress3 = finder.castView(view, R.id.progress3, "field 'progress3'");
    // The description names both the field and the click method, because the same view is bound to
    // both.
    view = finder.findRequiredView(source, R.id.pay_reward, "field 'payReward' and method 'onViewClicked'");
    target.payReward = finder.castView(view, R.id.pay_reward, "field 'payReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The seek bars are only bound here; their ranges, progress and listeners are set in
    // QmpInforActivity.onCreate.
    view = finder.findRequiredView(source, R.id.seek_bar1, "field 'seekBar1'");
    target.seekBar1 = finder.castView(view, R.id.seek_bar1, "field 'seekBar1'");
    view = finder.findRequiredView(source, R.id.seek_bar2, "field 'seekBar2'");
    target.seekBar2 = finder.castView(view, R.id.seek_bar2, "field 'seekBar2'");
    view = finder.findRequiredView(source, R.id.seek_bar3, "field 'seekBar3'");
    target.seekBar3 = finder.castView(view, R.id.seek_bar3, "field 'seekBar3'");
    view = finder.findRequiredView(source, R.id.switch_text, "field 'switchText'");
    target.switchText = finder.castView(view, R.id.switch_text, "field 'switchText'");
  }

  /**
   * Clears the fields only; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.backLine = null;
    target.textHeadTitle = null;
    target.save = null;
    target.message = null;
    target.layoutHeader = null;
    target.switchButton = null;
    target.recyclerView = null;
    target.line = null;
    target.progress1 = null;
    target.progress2 = null;
    target.progress3 = null;
    target.payReward = null;
    target.seekBar1 = null;
    target.seekBar2 = null;
    target.seekBar3 = null;
    target.switchText = null;
  }
}
