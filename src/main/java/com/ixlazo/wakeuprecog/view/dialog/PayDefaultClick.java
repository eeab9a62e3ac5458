/*
 * Gives the built-in pay options single-choice behaviour: every child of wordWrapView is
 * unchecked, then the one at position is checked.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;
import android.widget.CheckBox;

class PayDefaultClick implements View.OnClickListener {
  final PayChannelCallback owner;
  final int position;

  PayDefaultClick(PayChannelCallback owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    for (int i = 0; i < owner.dialog.wordWrapView.getChildCount(); i++) {
      ((CheckBox) owner.dialog.wordWrapView.getChildAt(i)).setChecked(false);
    }
    ((CheckBox) owner.dialog.wordWrapView.getChildAt(position)).setChecked(true);
    // Only the label is redrawn, from the price already on the dialog; price and selectedId are
    // left unchanged.
    owner.dialog.buy.setText("确认支付" + owner.dialog.price / 100.0 + "元");
  }
}
