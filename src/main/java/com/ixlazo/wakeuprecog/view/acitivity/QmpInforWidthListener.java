/*
 * Applies the width SeekBar of QmpInforActivity as a pixel width. In bar mode it goes to the
 * bottom float window; otherwise it goes to both the left and right windows. The value is saved
 * under a mode-specific prefs key and echoed in progress1. In side mode, the start and stop of a
 * drag toggle a tint on the side windows.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.SeekBar;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.yhao.floatwindow.FloatWindow;

class QmpInforWidthListener implements SeekBar.OnSeekBarChangeListener {
  final QmpInforActivity activity;

  QmpInforWidthListener(QmpInforActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // The progress value is used directly as the width in pixels and is stored unchanged, with
        // no scaling.
        if (activity.settingParts[1].equals(AppConstants.barKey)) {
            FloatWindow.get(AppConstants.bottomKey).updateWidth(i);
            PrefsHelper.getInstance().putInt(AppConstants.widthKey,i);
        } else {
            FloatWindow.get("right").updateWidth(i);
            FloatWindow.get("left").updateWidth(i);
            PrefsHelper.getInstance().putInt(AppConstants.broadsideKey,i);
        }
        activity.progress1.setText(i + "");
    }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Tinting happens only outside bar mode. The stop callback sets alpha to 0, so the windows
    // become fully transparent again.
    if (!activity.settingParts[1].equals(AppConstants.barKey)) {
      //开始拖动SeekBar
      FloatWindow.get("right").getView().setBackgroundColor(0x7F2F9BFF);
      FloatWindow.get("left").getView().setBackgroundColor(0x7F2F9BFF);
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (!activity.settingParts[1].equals(AppConstants.barKey)) {
      //结束拖动SeekBar
      FloatWindow.get("right").getView().setBackgroundColor(0x002F9BFF);
      FloatWindow.get("left").getView().setBackgroundColor(0x002F9BFF);
    }
  }
}
