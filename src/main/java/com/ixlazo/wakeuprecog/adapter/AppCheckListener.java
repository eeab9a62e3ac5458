/*
 * Keeps the database in step with a checkbox on one app row. Checking saves a new AppInfo row for
 * that package with a fixed order number, and unchecking deletes every row for the package. Either
 * way, the adapter's in-memory item is updated and its row redrawn.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.model.AppInfo;

import org.litepal.crud.DataSupport;

class AppCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final AppInfo info;
    private final int position;
    private final ApplistAdapter adapter;

    AppCheckListener(ApplistAdapter adapter, AppInfo info, int position) {

        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // While the adapter's suppressListener flag is set, the change is ignored: nothing is
        // saved, deleted or redrawn.
        if (adapter.suppressListener) return;
        if (isChecked) {
            // This local shadows the field, so this.info below is the clicked item and info is the
            // fresh row being saved.
            AppInfo info = new AppInfo();
            info.setCheck(isChecked);
            info.setPkgName(this.info.getPkgName());
            // The order number is fixed by package name; a package not listed here is saved
            // without setNum being called.
            switch (this.info.getPkgName()) {
                case "com.miui.voiceassist":
                    info.setNum(0);
                    break;
                case "com.tencent.mm":
                    info.setNum(1);
                    break;
                case "com.android.contacts":
                    info.setNum(2);
                    break;
                case "com.tencent.mobileqq":
                    info.setNum(3);
                    break;
                case "com.tencent.qq":
                    info.setNum(4);
                    break;
                case "com.android.dialer":
                    info.setNum(5);
                    break;
                case "com.tencent.tmgp.sgame":
                    info.setNum(6);
                    break;
                case "com.ztgame.bob":
                    info.setNum(7);
                    break;
            }
            info.save();
        } else {
            DataSupport.deleteAll(AppInfo.class, "pkgName = ?", this.info.getPkgName());
        }

        this.adapter.appList.get(this.position).setCheck(isChecked);
        this.adapter.notifyItemChanged(this.position);
    }
}
