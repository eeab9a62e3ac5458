/*
 * Shows a bottom dialog that lists choices for the given mode in a recycler view. show builds the
 * dialog, binds the views with ButterKnife and hands itself to the adapter. closeDialog starts the
 * main service through the activity and then dismisses, while a tap on the relative layout only
 * dismisses. show must run before closeDialog or onViewClicked, because both use the dialog it
 * creates.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.adapter.BottomdialogAdapter;
import com.ixlazo.wakeuprecog.util.StatusBarUtils;
import com.ixlazo.wakeuprecog.view.acitivity.SettingActivity;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog {
  Dialog dialog;
  @Bind(2131296539)
  RecyclerView recyclerView;
  @Bind(2131296544)
  RelativeLayout relative;
  private SettingActivity activity;
  private final String mode;

  public BottomDialog(SettingActivity settingActivity, String dialogMode) {
    activity = settingActivity;
    mode = dialogMode;
  }

  public void closeDialog() {
    activity.startMainService();
    dialog.dismiss();
  }

  public void show() {
    dialog = new Dialog(activity, 2131820742);
    View contentView = LayoutInflater.from(activity).inflate(2131492940, null);
    // Binding must come before the recycler view is set up below, because it is what fills
    // recyclerView and relative.
    ButterKnife.bind(this, contentView);
    dialog.setContentView(contentView);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setDimAmount(0.3F);
    WindowManager.LayoutParams attributes = window.getAttributes();
    // Height is the screen height minus the navigation bar, so a 1920-pixel screen with a
    // 144-pixel bar gives 1776. Width spans the full screen.
    attributes.height = activity.getResources().getDisplayMetrics().heightPixels - StatusBarUtils.getNavigationBarHeight(activity);
    attributes.width = activity.getResources().getDisplayMetrics().widthPixels;
    window.setAttributes(attributes);
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    List<String> items = new ArrayList<>();
    // A mode matching neither branch leaves the list empty, so the adapter gets no items.
    if(mode.equals("")) {
      items.add("");
      items.add("");
      items.add("");
    } else if(mode.equals("小智语音选择")) {
      items.add("");
      items.add("");
      items.add("");
    }

    BottomdialogAdapter adapter = new BottomdialogAdapter(this, items, mode);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    dialog.show();
  }

  @OnClick({2131296544})
  public void onViewClicked(View view) {
    if(view.getId() == 2131296544) {
      dialog.dismiss();
    }

  }
}
