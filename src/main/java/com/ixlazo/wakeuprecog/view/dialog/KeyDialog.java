/*
 * Shows a centered confirmation dialog tied to one title. On yes, it reads the VIP entries cached
 * in preferences under "vipbean" and keeps those whose title matches. It then appends the current
 * Bmob user's existing entries and stores the combined list on the user. The update goes through
 * AccountManager with a KeyUnlockCallback. show must run before any click, since it creates the
 * dialog and performs the binding.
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

import cn.bmob.v3.BmobUser;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.model.bmob.VipBean;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class KeyDialog {
    Dialog dialog;
    /**
     * Compared against each cached VipBean title to choose which entries are added.
     */
    private final String title;
    Context context;

    public KeyDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @OnClick({R.id.no, R.id.yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no:
                dialog.dismiss();
                break;
            case R.id.yes:
                MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
                List<VipBean> vipBeans = PrefsHelper.getInstance().getList("vipbean", VipBean[].class);
                // Matching cached entries come first and the user's current entries follow. For
                // example, two matches plus three held entries give five items, and nothing
                // removes duplicates.
                List<VipBean> vipBeans1 = new ArrayList<>();
                for (int i = 0; i < vipBeans.size(); i++) {
                    if (vipBeans.get(i).getTitle().equals(title)) {
                        if (title.equals(""))
                            PrefsHelper.getInstance().putBoolean(AppConstants.searchPhoneKey, true);
                        vipBeans1.add(vipBeans.get(i));
                    }
                }
                vipBeans1.addAll(BmobUser.getCurrentUser(MyUser.class).getVipbean());
                myUser.setVipbean(vipBeans1);
                // The yes branch does not dismiss the dialog itself; KeyUnlockCallback receives
                // this dialog and the new list.
                AccountManager.getInstance().updateUser(new KeyUnlockCallback(this, vipBeans1), myUser);
                break;
        }
    }

    public void show() {
        dialog = new Dialog(context, R.style.Dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_key, null);
        dialog.setContentView(dialogView);
        // Content is set before binding here, the reverse of KUWordDialog; either order works
        // because binding searches only the inflated view.
        ButterKnife.bind(this, dialogView);
        Window window = dialog.getWindow();
        //设置显示在中间
        window.setGravity(Gravity.CENTER);
        // Cancelable, so the back key closes the dialog without any handler running.
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog的高度为屏幕高度
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Height spans the display while width is 0.8 of it, so a 1080 px wide screen gives (int)
        // 864.0 = 864.
        params.height = (int) context.getResources().getDisplayMetrics().heightPixels;
        //dialog的宽度为屏幕宽度的80%
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);
        dialog.show();
    }

}
