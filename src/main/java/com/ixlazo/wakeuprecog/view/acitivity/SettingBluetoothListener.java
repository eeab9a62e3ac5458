/*
 * Saves a SettingActivity switch state under blueMicKey, then passes that state to
 * SystemActions.routeAudioToBluetooth with the activity as context.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;

class SettingBluetoothListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    SettingBluetoothListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The preference is written first, so it already holds the new state even if the routing
        // call throws.
        PrefsHelper.getInstance().putBoolean(AppConstants.blueMicKey, checked);
        SystemActions.routeAudioToBluetooth(this.activity, checked);
    }
}
