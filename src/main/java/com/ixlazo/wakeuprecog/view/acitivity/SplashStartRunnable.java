package com.ixlazo.wakeuprecog.view.acitivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.Musicdata;

/**
 * Loads the lists the assistant works from (launchable apps, local music, contacts) off the main
 * thread while the splash shows. Music and contacts are read only when their permission is
 * already held; a later grant loads them in SplashActivity.onRequestPermissionsResult.
 */
class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppContext.getInstance().loadLaunchableApps();
        if (isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppContext.getInstance().setMusicList(Musicdata.getMultiDatas(activity));
        }
        if (isGranted(Manifest.permission.READ_CONTACTS)) {
            AppContext.getInstance().loadContacts();
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
