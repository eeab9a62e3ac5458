/*
 * Centered agreement dialog sized to the whole display, with two buttons. yes records acceptance
 * by setting AppConstants.userAgreementKey to true in preferences, and no only closes. Both paths
 * dismiss. Because the dialog is cancelable, the back key also closes it and leaves the flag
 * untouched. show creates the dialog and must come before any click.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

public class UserAgreementDialog {
    Dialog dialog;
    private Context context;

    public UserAgreementDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new Dialog(context, R.style.Dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_useragreement, null);
        dialog.setContentView(dialogView);
        ButterKnife.bind(this, dialogView);
        Window window = dialog.getWindow();
        //设置显示在中间
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog的高度为屏幕高度
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Both dimensions match the display, for example 1080 x 2340, and the window background is
        // transparent so only the layout draws.
        params.height = context.getResources().getDisplayMetrics().heightPixels;
        //获取屏幕宽度，使dialog的宽度充满屏幕
        params.width = context.getResources().getDisplayMetrics().widthPixels;//充满屏幕
        window.setAttributes(params);
        dialog.show();
    }

    @OnClick({R.id.no, R.id.yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no:
                dialog.dismiss();
                break;
            case R.id.yes:
                // Nothing is written on no, so this class only ever sets the flag to true and
                // never clears it.
                PrefsHelper.getInstance().putBoolean(AppConstants.userAgreementKey, true);
                dialog.dismiss();
                break;
        }
    }
}
