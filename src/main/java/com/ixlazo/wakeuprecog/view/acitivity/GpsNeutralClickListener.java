package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.DialogInterface;

/**
 * "GPS off" dialog: the neutral button only closes it.
 */
class GpsNeutralClickListener implements DialogInterface.OnClickListener {
    final NavActivity activity;

    GpsNeutralClickListener(NavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
