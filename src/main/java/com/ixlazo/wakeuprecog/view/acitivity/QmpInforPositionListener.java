/*
 * Positions the floating touch areas from the position SeekBar of QmpInforActivity and saves the
 * result. In bar mode, progress up to 80 grows the bottom window's touch height and the bar's
 * bottom margin, with the bar pinned to the bottom. Above 80, the height is fixed, the bar is
 * centred, and the window's Y is lowered by the progress. In side mode, both side windows move
 * vertically. Every change is echoed in progress3, and in side mode a drag tints the side windows.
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

class QmpInforPositionListener implements SeekBar.OnSeekBarChangeListener {
  final QmpInforActivity activity;

  QmpInforPositionListener(QmpInforActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Bar mode stores the raw progress under progressKey, and the derived touch height and Y
        // under their own keys.
        if (activity.settingParts[1].equals(AppConstants.barKey)) {

            PrefsHelper.getInstance().putInt(AppConstants.progressKey, i);

            //进度不超过80时，触摸高度在40到80之间变化
            if (i <= 80) {
                // per rescales 0..80 to 0..100 with integer division, and the touch height then
                // runs from 40 to 80. For example, i = 40 gives per 50 and height 80-(40-20) = 60,
                // while i = 0 gives 40.
                int per = i * 100 / 80;
                FloatWindow.get(AppConstants.bottomKey).updateHeight(80 - (40 - (40 * per / 100)));
                PrefsHelper.getInstance().putInt(AppConstants.touchHeightKey, (80 - (40 - (40 * per / 100))));
                ColorTextView barView = (ColorTextView) FloatWindow.get(AppConstants.bottomKey).getView()
                        .findViewById(R.id.app_bar_linear);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) barView.getLayoutParams();
                // In this range the window Y is always the screen width, whatever the progress.
                FloatWindow.get(AppConstants.bottomKey).updateY(ScreenUtils.getScreenWidth());
                PrefsHelper.getInstance().putInt(AppConstants.bottomYKey,ScreenUtils.getScreenWidth());

                //贴底对齐，按进度调整底部边距
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The margin grows with per up to 30. For example, per 50 gives 15.
                lp.bottomMargin = 30 * per / 100;

                lp.leftMargin=16;
                lp.rightMargin=16;
                barView.setLayoutParams(lp);
            } else {
                //固定高度
                FloatWindow.get(AppConstants.bottomKey).updateHeight(80);
                PrefsHelper.getInstance().putInt(AppConstants.touchHeightKey, 80);
                ColorTextView barView = (ColorTextView) FloatWindow.get(AppConstants.bottomKey).getView()
                        .findViewById(R.id.app_bar_linear);
                // Copying the current params this way keeps only width and height. The bottom rule
                // and margin set in the other branch are dropped, so the bar centres instead.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(barView.getLayoutParams());
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                lp.leftMargin=16;
                lp.rightMargin=16;
                barView.setLayoutParams(lp);

                // Y drops by one for each step of progress, starting from the screen width. For
                // example, width 1080 and i = 90 give 990.
                FloatWindow.get(AppConstants.bottomKey).updateY(ScreenUtils.getScreenWidth() - i);
                PrefsHelper.getInstance().putInt(AppConstants.bottomYKey,ScreenUtils.getScreenWidth() - i);

            }

        } else {
            // Side windows move up as progress rises, using Y = width*(100-i)/100. For example,
            // 1080 and i = 25 give 810. The prefs keep i, not the pixel Y.
            FloatWindow.get("left").updateY(ScreenUtils.getScreenWidth() * (100 - i) / 100);
            FloatWindow.get("right").updateY(ScreenUtils.getScreenWidth()  * (100 - i) / 100);
            PrefsHelper.getInstance().putInt(AppConstants.broadsideYKey, i);
        }
        activity.progress3.setText(i + "");
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // This is the same side-mode tint as in the other listeners: half alpha while dragging, alpha
    // 0 on release.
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
