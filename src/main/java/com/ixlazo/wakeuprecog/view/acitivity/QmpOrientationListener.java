/*
 * Saves each checked-state change of a QmpActivity toggle as a boolean under orientationKey.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class QmpOrientationListener implements CompoundButton.OnCheckedChangeListener {
    final QmpActivity activity;

    QmpOrientationListener(QmpActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The callback fires on any state change, including setChecked calls made in code, and
        // writes the value each time.
        PrefsHelper.getInstance().putBoolean(AppConstants.orientationKey, isChecked);
    }
}
