/*
 * Processes the app-version rows from the cloud. An appurl row has its download address stored.
 * The first row aimed at this install's channel, or at allupdate, whose internal version number is
 * higher than the installed one shows the download dialog with version, size and change log, sets
 * the Version preference to true and stops the scan. If no row qualifies, Version is set to false.
 * The mode goes to the dialog, and mode 2 also shows a toast when nothing newer is found or the
 * query fails.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.content.Context;
import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.update.AppVersion;

import app.analytics.tracking.DeviceUtil;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.DateTimeUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.dialog.DownloadDialog;

import java.util.List;

class VersionCheckListener extends FindListener<AppVersion> {

    final AccountManager service;
    final Context context;
    final int mode;

    VersionCheckListener(AccountManager service, Context context, int mode) {
        this.service = service;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void done(final List<AppVersion> object, BmobException e) {

        if (e == null) {
            // The scan returns at the first newer version, so an appurl row that comes after it is
            // never stored.
            for (AppVersion appVersion : object) {
                //这里对比内部版本号
                if(appVersion.getChannel().equals("appurl")){
                    PrefsHelper.getInstance().putString("",appVersion.getAndroid_url());
                }
                if (appVersion.getChannel().equals(DeviceUtil.getChannel(AppContext.getInstance()))
                        || appVersion.getChannel().equals("allupdate")) {
                    if (appVersion.getVersion_i() > DateTimeUtil.getAppVersionCode()) {
                        String updateMessage = appVersion.getVersion() + "\n最新版本大小：" + DateTimeUtil.formatFileSize(Long.parseLong(appVersion.getTarget_size())) + ""
                                + appVersion.getUpdate_log();
                        Log.i("",PrefsHelper.getInstance().getBoolean("isdownload",false)+"");
                        // The dialog is dismissed and shown again only while isdownload is false;
                        // Version is set to true either way.
                        if(!PrefsHelper.getInstance().getBoolean("isdownload",false)){
                            DownloadDialog.getInstance(context).dismiss();
                            DownloadDialog.getInstance(context).show(mode,updateMessage,appVersion.getAndroid_url());
                        }
                        PrefsHelper.getInstance().putBoolean("Version",true);
                        return ;
                    }
                }
            }
            if(mode==2){
                ActivityLauncher.showToast(AppContext.getInstance(),"");
            }
            PrefsHelper.getInstance().putBoolean("Version",false);
        } else {
            // For other modes a failed query leaves Version unchanged and is only logged.
            if(mode==2) {
                PrefsHelper.getInstance().putBoolean("Version", true);
                ActivityLauncher.showToast(AppContext.getInstance(), "");
            }
            Log.i("", e.getMessage() + ",  " + e.toString());
        }
    }
}
