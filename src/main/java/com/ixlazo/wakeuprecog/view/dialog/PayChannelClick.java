/*
 * Makes the tapped checkbox the only checked one among wordWrapView's children, then copies that
 * fetched plan's price and selectedId into the pay dialog and refreshes the buy label.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.view.View;
import android.widget.CheckBox;

class PayChannelClick implements View.OnClickListener {
  final PayChannelCallback owner;
  final int position;

  PayChannelClick(PayChannelCallback owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    for (int i = 0; i < owner.dialog.wordWrapView.getChildCount(); i++) {
      ((CheckBox) owner.dialog.wordWrapView.getChildAt(i)).setChecked(false);
    }
    ((CheckBox) owner.dialog.wordWrapView.getChildAt(position)).setChecked(true);
    // position indexes fristInfos directly because the callback added one checkbox per sorted
    // entry, in order.
    owner.dialog.price = owner.dialog.fristInfos.get(position).getRequestCount();
    owner.dialog.selectedId = owner.dialog.fristInfos.get(position).getTime();
    owner.dialog.buy.setText("确认支付" + owner.dialog.price / 100.0 + "元");
  }
}
