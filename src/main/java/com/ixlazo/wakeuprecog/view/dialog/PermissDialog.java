/*
 * Centered dialog that the user can leave only through its yes button. It is not cancelable, and
 * its key listener consumes the back key. Tapping yes asks the hosting BaseFragmentActivity to
 * request app permissions, then dismisses. show must run before any click, since it creates the
 * dialog and binds the button.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.view.acitivity.BaseFragmentActivity;

public class PermissDialog {
    Dialog dialog;
    BaseFragmentActivity activity;

    public PermissDialog(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @OnClick(R.id.yes)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yes:
                // The permission request is made before the dialog is dismissed.
                activity.requestAppPermissions();
                dialog.dismiss();
                break;
        }
    }

    public void show() {
        dialog = new Dialog(activity, R.style.Dialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_permiss, null);
        dialog.setContentView(dialogView);
        ButterKnife.bind(this, dialogView);
        Window window = dialog.getWindow();
        //设置显示在中间
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        // 屏蔽按键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes BACK before the dialog's own key handling sees it; every
                // other key returns false and is processed normally.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;//Disable back button here
                }
                return false;
            }
        });

        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog的高度为屏幕高度
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Full display height; the width is 0.8 of the display, so 1080 px gives 864.
        params.height = activity.getResources().getDisplayMetrics().heightPixels;
        //dialog的宽度为屏幕宽度的80%
        params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);
        dialog.show();
    }


}
