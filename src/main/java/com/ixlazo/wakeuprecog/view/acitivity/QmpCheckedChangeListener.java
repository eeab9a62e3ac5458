package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class QmpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final QmpActivity activity;

    QmpCheckedChangeListener(QmpActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrefsHelper.getInstance().putBoolean(AppConstants.orientationKey, z);
    }
}
