/*
 * Connects a PayDialog to its inflated layout. bind finds nine views by id, casts each into the
 * target's matching field, and attaches listeners to the four clickable ones: buy, relative,
 * aiplay and wxpay. The dialog's onViewClicked handles those four by id. unbind nulls the same
 * nine fields.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;

public class PayDialog$$ViewBinder<T extends PayDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type, so an element of another
    // type fails here with an error naming the field; for example, icon_ai must be a CheckBox.
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.vip1, "field 'vip1'");
    target.vip1 = finder.castView(view, R.id.vip1, "field 'vip1'");
    view = finder.findRequiredView(source, R.id.wordWrapView, "field 'wordWrapView'");
    target.wordWrapView = finder.castView(view, R.id.wordWrapView, "field 'wordWrapView'");
    view = finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = finder.castView(view, R.id.buy, "field 'buy'");
    view.setOnClickListener(new PayDialogBuyClick(this, target));
    view = finder.findRequiredView(source, R.id.relative, "field 'relative' and method 'onViewClicked'");
    target.relative = finder.castView(view, R.id.relative, "field 'relative'");
    view.setOnClickListener(new PayDialogOutsideClick(this, target));
    // The checkbox views are only stored; it is taps on the surrounding aiplay and wxpay rows that
    // change their checked state in the dialog.
    view = finder.findRequiredView(source, R.id.icon_ai, "field 'iconAi'");
    target.iconAi = finder.castView(view, R.id.icon_ai, "field 'iconAi'");
    view = finder.findRequiredView(source, R.id.aiplay, "field 'aiplay' and method 'onViewClicked'");
    target.aiplay = finder.castView(view, R.id.aiplay, "field 'aiplay'");
    view.setOnClickListener(new PayDialogAlipayClick(this, target));
    view = finder.findRequiredView(source, R.id.icon_wx, "field 'iconWx'");
    target.iconWx = finder.castView(view, R.id.icon_wx, "field 'iconWx'");
    view = finder.findRequiredView(source, R.id.wxpay, "field 'wxpay' and method 'onViewClicked'");
    target.wxpay = finder.castView(view, R.id.wxpay, "field 'wxpay'");
    view.setOnClickListener(new PayDialogWxPayClick(this, target));
  }

  /**
   * Clears every field that bind set, dropping the dialog's references to its views.
   */
  @Override public void unbind(T target) {
    target.title1 = null;
    target.vip1 = null;
    target.wordWrapView = null;
    target.buy = null;
    target.relative = null;
    target.iconAi = null;
    target.aiplay = null;
    target.iconWx = null;
    target.wxpay = null;
  }
}
