/*
 * Applies the height SeekBar of QmpInforActivity. In bar mode it resizes the bar view inside the
 * bottom float window; otherwise it resizes the left and right side windows. Each change is saved
 * to prefs and shown in progress2. While a drag is in progress in side mode, both side windows get
 * a tinted background so they can be seen.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.ScreenUtils;
import com.ixlazo.wakeuprecog.view.ui.view.ColorTextView;
import com.yhao.floatwindow.FloatWindow;

class QmpInforHeightListener implements SeekBar.OnSeekBarChangeListener {
  final QmpInforActivity activity;

  QmpInforHeightListener(QmpInforActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

        // settingParts[1] must be set and non-null. A match with barKey selects bar mode; any
        // other value selects side mode.
        if (activity.settingParts[1].equals(AppConstants.barKey)) {
            ColorTextView barView = (ColorTextView) FloatWindow.get(AppConstants.bottomKey).getView()
                    .findViewById(R.id.app_bar_linear);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) barView.getLayoutParams();
            // Progress maps to a bar height in pixels. For example, 50 gives 50*0.4+1 = 21. The
            // stored value is this pixel height, not the raw progress.
            lp.height = (int) ((double) i * 0.4 + 1.0);
            barView.setLayoutParams(lp);
            PrefsHelper.getInstance().putInt(AppConstants.heightKey, lp.height);
        } else {
            // Side height is a percentage of the screen width. For example, a 1080-wide screen at
            // 50 gives 540. Here the raw progress is stored, not the pixels.
            FloatWindow.get("left").updateHeight(ScreenUtils.getScreenWidth()*i/100);
            FloatWindow.get("right").updateHeight(ScreenUtils.getScreenWidth()*i/100);
            PrefsHelper.getInstance().putInt(AppConstants.broadsideHeightKey, i);
        }
        activity.progress2.setText(i+"");


    }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // The tint appears only in side mode. Alpha 0x7F leaves the side windows about half opaque
    // while dragging, and onStopTrackingTouch sets alpha to 0 so they become fully transparent
    // again.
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
