/*
 * Saves each new checked state of its switch under vibrateKey through PrefsHelper as soon as it
 * changes, holding on to the QmpActivity passed to its constructor.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class QmpVibrateListener implements CompoundButton.OnCheckedChangeListener {
    final QmpActivity activity;

    QmpVibrateListener(QmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHelper.getInstance().putBoolean(AppConstants.vibrateKey,isChecked);
    }
}
