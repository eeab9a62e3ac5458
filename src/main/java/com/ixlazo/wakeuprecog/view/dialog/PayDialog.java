/*
 * Bottom-anchored payment sheet sized to the screen minus the navigation bar. show inflates and
 * binds the layout, displays the window, then queries AccountManager through a PayChannelCallback
 * that holds this dialog. Tapping the aiplay or wxpay row makes its checkbox the only checked one.
 * buy saves selectedId to preferences, then passes iconWx's checked state, price and selectedId to
 * AccountManager.shareContent, and closes the sheet.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.model.bmob.FristInfor;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.StatusBarUtils;
import com.ixlazo.wakeuprecog.view.ui.view.WordWrapView;

import java.util.List;

public class PayDialog {
    Dialog dialog;
    @Bind(R.id.title1)
    TextView title1;
    @Bind(R.id.vip1)
    TextView vip1;
    @Bind(R.id.wordWrapView)
    WordWrapView wordWrapView;
    Activity activity;
    @Bind(R.id.buy)
    TextView buy;
    @Bind(R.id.relative)
    RelativeLayout relative;
    @Bind(R.id.icon_ai)
    CheckBox iconAi;
    @Bind(R.id.aiplay)
    RelativeLayout aiplay;
    @Bind(R.id.icon_wx)
    CheckBox iconWx;
    @Bind(R.id.wxpay)
    RelativeLayout wxpay;
    List<FristInfor> fristInfos;
    String[] payOptions = new String[]{"", "", "", ""};
    /**
     * This class never reassigns it, so the value passed to shareContent is whatever the field
     * holds when buy is tapped.
     */
    int price = 9800;
    /**
     * Starts at -1 and is not reassigned inside this class; at buy time the same value is both
     * saved and sent.
     */
    long selectedId = -1;

    public PayDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        dialog = new Dialog(activity, R.style.Dialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_pay, null);
        ButterKnife.bind(this, dialogView);
        initViews();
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

        // The query starts only after the sheet is visible, and its callback is given this dialog
        // to act on.
        AccountManager.getInstance().queryFirstInfo(new PayChannelCallback(this));
    }

    private void initViews() {

    }

    @OnClick({R.id.aiplay, R.id.wxpay, R.id.buy, R.id.relative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aiplay:
                // Each row checks its own box and clears the other, so at most one is checked
                // after a tap; buy reads only iconWx.
                iconAi.setChecked(true);
                iconWx.setChecked(false);
                break;
            case R.id.wxpay:
                iconAi.setChecked(false);
                iconWx.setChecked(true);
                break;
            case R.id.relative:
                dialog.dismiss();
                break;
            case R.id.buy:
                // selectedId is written to preferences before shareContent is called, so it is
                // already stored when that call runs.
                PrefsHelper.getInstance().putLong(AppConstants.selectedIdKey, selectedId);
                AccountManager.getInstance().shareContent(activity, iconWx.isChecked(), price, selectedId);
                dialog.dismiss();
                break;
        }
    }

    /**
     * dialog is null until show has run, so calling this earlier throws.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
