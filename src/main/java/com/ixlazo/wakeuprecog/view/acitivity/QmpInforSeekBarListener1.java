package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.SeekBar;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.yhao.floatwindow.h_2;

/**
 * First seek bar. In bar mode the progress goes to the bottomKey entry and is saved under
 * widthKey. Otherwise it goes to both "left" and "right" and is saved under broadsideKey.
 */
class QmpInforSeekBarListener1 implements SeekBar.OnSeekBarChangeListener {
  final QmpInforActivity activity;

  QmpInforSeekBarListener1(QmpInforActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        if (activity.params[1].equals(AppConstants.barKey)) {
            h_2.a(AppConstants.bottomKey).b(i);
            PrefsHelper.getInstance().putInt(AppConstants.widthKey,i);
        } else {
            h_2.a("right").b(i);
            h_2.a("left").b(i);
            PrefsHelper.getInstance().putInt(AppConstants.broadsideKey,i);
        }
        activity.progress1.setText(i + "");
    }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Side edges get a half-transparent tint while dragging. Stopping clears it to fully
    // transparent.
    if (!activity.params[1].equals(AppConstants.barKey)) {
      //开始拖动SeekBar
      h_2.a("right").a().setBackgroundColor(0x7F2F9BFF);
      h_2.a("left").a().setBackgroundColor(0x7F2F9BFF);
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (!activity.params[1].equals(AppConstants.barKey)) {
      //结束拖动SeekBar
      h_2.a("right").a().setBackgroundColor(0x002F9BFF);
      h_2.a("left").a().setBackgroundColor(0x002F9BFF);
    }
  }
}
