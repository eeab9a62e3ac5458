package com.ixlazo.wakeuprecog.view.acitivity;

import android.widget.CompoundButton;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

/**
 * Writes every toggle straight to qmpKey. The callback never uses the stored activity.
 */
class FlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    final QmpActivity activity;

    FlagCheckListener(QmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsHelper.getInstance().putBoolean(AppConstants.qmpKey, b);
    }
}
