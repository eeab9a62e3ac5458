package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

/**
 * Writes every toggle straight to vibrateKey. The callback never uses the stored activity.
 */
class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final QmpActivity activity;

    SettingCheckListener(QmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsHelper.getInstance().putBoolean(AppConstants.vibrateKey,b);
    }
}
