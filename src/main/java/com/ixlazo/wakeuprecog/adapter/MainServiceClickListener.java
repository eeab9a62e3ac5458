/*
 * Sends the clicked item's content to MainService as its "Notification" extra, but only when the
 * stored service setting allows it; otherwise the user gets a toast.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class MainServiceClickListener implements View.OnClickListener {

    private final int position;
    private final MainInfoItemAdapter adapter;

    MainServiceClickListener(MainInfoItemAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A missing setting reads as 2, so the service is started by default; any other stored
        // value shows the toast instead.
        if(PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey,2)==2){
            Intent mainService=new Intent(adapter.activity, MainService.class);
            mainService.putExtra(AppConstants.wakeUpServiceKey,6);
            mainService.putExtra("Notification",adapter.infos.get(position).getContent());

            // From Android 8 on, background service starts are restricted, so
            // startForegroundService is used there and plain startService below that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                adapter.activity.startForegroundService(mainService);
            } else {
                adapter.activity.startService(mainService);
            }
        }else{
            ActivityLauncher.showToast(adapter.activity,"请先开启小智功能");
        }
    }
}
