/*
 * Fills the pay dialog with payment choices once a plan request finishes. On success the fetched
 * entries are sorted by id, the first is preselected, and each gets a checkbox wired to
 * PayChannelClick. An empty list or an error falls back to the dialog's built-in payOptions at a
 * fixed price, wired to PayDefaultClick. Both paths write price and the buy label, and append
 * checkboxes to wordWrapView in list order, which the click listeners rely on.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ixlazo.wakeuprecog.network.ResultCallback;

import java.util.Collections;
import java.util.List;

class PayChannelCallback extends ResultCallback {
  final PayDialog dialog;

  PayChannelCallback(PayDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  protected void onError(Exception error) {
    int i;
    super.onError(error);
    // Fall back to the built-in options with the first one selected.
    boolean[] defaultChecked = new boolean[]{true,false,false,false};
    // Price is in hundredths of the shown amount: 9800 / 100.0 displays as 98.0 on the buy button.
    dialog.price = 9800;
    dialog.buy.setText("确认支付" + dialog.price / 100.0 + "元");
    dialog.selectedId = -1L;
    for (i = 0; i < dialog.payOptions.length; i++) {
      CheckBox checkBox = new CheckBox(dialog.activity);
      checkBox.setText(dialog.payOptions[i]);
      checkBox.setChecked(defaultChecked[i]);
      checkBox.setPadding(0, 40, 30, 40);
      // Opaque black text, and the box wraps its content in both directions.
      checkBox.setTextColor(-16777216);
      checkBox.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
      checkBox.setOnClickListener(new PayDefaultClick(this, i));
      dialog.wordWrapView.addView(checkBox);
    }
  }

  @Override
  protected void onSuccess(Object result) {
    super.onSuccess(result);
    dialog.fristInfos = (List) result;
    // With no plans on the server, the built-in options are shown.
    if (dialog.fristInfos.isEmpty()) {
      // Reuses the fallback path, so super.onError receives null here.
      onError(null);
      return;
    }
    Collections.sort(dialog.fristInfos, new FristInforIdComparator(this));
    dialog.title1.setText(dialog.fristInfos.get(0).getTitle1());
    dialog.price = dialog.fristInfos.get(0).getRequestCount();
    dialog.selectedId = dialog.fristInfos.get(0).getTime();
    dialog.buy.setText("确认支付" + dialog.price / 100.0 + "元");
    for (int i = 0; i < dialog.fristInfos.size(); i++) {
      CheckBox checkBox = new CheckBox(dialog.activity);
      checkBox.setText(dialog.fristInfos.get(i).getChannel());
      if (i == 0) {
        checkBox.setChecked(true);
      } else {
        checkBox.setChecked(false);
      }
      checkBox.setPadding(0, 40, 30, 40);
      checkBox.setTextColor(-16777216);
      checkBox.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
      checkBox.setOnClickListener(new PayChannelClick(this, i));
      dialog.wordWrapView.addView(checkBox);
    }
  }
}
