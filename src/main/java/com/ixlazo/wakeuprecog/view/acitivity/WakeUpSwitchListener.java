package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.presenter.service.MainService;

/**
 * The home screen's assistant switch: on sends MainService command 2 (listen for the wake word),
 * off sends 8001 (stop); the service stores the state.
 */
class WakeUpSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityWakeUp activity;

    WakeUpSwitchListener(ActivityWakeUp activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Intent intent = new Intent(activity, MainService.class);
        intent.putExtra(AppConstants.wakeUpServiceKey, isChecked ? 2 : 8001);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }
}
