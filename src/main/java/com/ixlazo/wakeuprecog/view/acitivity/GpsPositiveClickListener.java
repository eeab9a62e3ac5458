/*
 * Click handler holding its NavActivity, so the settings screen starts from that activity; the
 * dialog and the button index are not used.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "GPS off" dialog: the positive button opens the location settings.
 */
class GpsPositiveClickListener implements DialogInterface.OnClickListener {
    final NavActivity activity;

    GpsPositiveClickListener(NavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
