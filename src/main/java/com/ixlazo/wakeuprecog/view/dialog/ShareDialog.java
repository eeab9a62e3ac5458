/*
 * Bottom sheet of share targets sized to the screen minus the navigation bar. Each of four buttons
 * calls the matching share method on the VoiceCommandPresenter singleton, passing the activity and
 * a string read from preferences. The qq and qpj paths also pass a listener that holds this
 * dialog. Tapping relative closes the sheet, while the four share paths leave it open. show must
 * run first, since it creates the dialog and binds the clicks.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.StatusBarUtils;

public class ShareDialog {
    Dialog dialog;
    private Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        dialog = new Dialog(activity, R.style.Dialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_share, null);
        // Binding before setContentView is fine because only the inflated tree is searched.
        ButterKnife.bind(this, dialogView);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        //设置显示在底部
        window.setGravity(Gravity.BOTTOM);
        //设置透明度
        window.setDimAmount(0.3f);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog的高度为屏幕高度减去导航栏高度
        params.height = activity.getResources().getDisplayMetrics().heightPixels - StatusBarUtils.getNavigationBarHeight(activity);
        //获取屏幕宽度，使dialog的宽度充满屏幕
        params.width = activity.getResources().getDisplayMetrics().widthPixels;//充满屏幕
        window.setAttributes(params);
        dialog.show();
    }

    @OnClick({R.id.wxf, R.id.qq, R.id.wxp, R.id.qpj, R.id.relative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wxf:
                // The shared string is read from preferences at tap time, not at show time.
                VoiceCommandPresenter.getInstance().shareToWeChatSession(activity,PrefsHelper.getInstance().getString("",""));
                break;
            case R.id.qq:
                // Only the qq and qpj shares receive a listener object; the two other share calls
                // take none.
                VoiceCommandPresenter.getInstance().shareToQQ(activity,new QQShareListener(this),PrefsHelper.getInstance().getString("",""));
                break;
            case R.id.wxp:
                VoiceCommandPresenter.getInstance().shareToWeChatTimeline(activity, PrefsHelper.getInstance().getString("",""));
                break;
            case R.id.qpj:
                VoiceCommandPresenter.getInstance().shareToQzone(activity, new QzoneShareListener(this),PrefsHelper.getInstance().getString("",""));
                break;
            // Only this branch dismisses; after a share call the sheet stays on screen.
            case R.id.relative:
                dialog.dismiss();
                break;
        }
    }
}
