/*
 * Writes every checked-state change of the switch it listens to under qmpKey through PrefsHelper,
 * so the stored flag follows the switch at once; it keeps the QmpActivity it was made for.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class QmpSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final QmpActivity activity;

    QmpSwitchListener(QmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHelper.getInstance().putBoolean(AppConstants.qmpKey, isChecked);
    }
}
