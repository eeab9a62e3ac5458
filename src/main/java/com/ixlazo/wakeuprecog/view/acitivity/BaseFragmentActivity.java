package com.ixlazo.wakeuprecog.view.acitivity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.ixlazo.wakeuprecog.common.ActivityStack;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.view.dialog.PayDialog;

/**
 * Base of the app's screens: keeps each one in ActivityStack while it lives, runs initData once
 * the subclass's onCreate has set and bound its content, and holds the header and VIP handlers
 * the screens share.
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void initData() {
    }

    /**
     * Asks for the permissions SplashActivity checks; the answer arrives in
     * onRequestPermissionsResult with request code 1.
     */
    public void requestAppPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    /**
     * The header's save button. The screens store each change as it is made, so saving confirms
     * and closes the screen.
     */
    protected void handleSave() {
        ActivityLauncher.showToast(this, "保存成功");
        finish();
    }

    /**
     * Opens the purchase dialog of the VIP plans.
     */
    protected void upgradeVip() {
        new PayDialog(this).show();
    }

    /**
     * The assistant runs as an accessibility service: while that is off, the wake-up entry opens
     * the accessibility settings; once it is on, it opens the typed chat with the assistant.
     */
    protected void handleWakeUpClick() {
        if (!VoiceCommandPresenter.getInstance().isSettingEnabled()) {
            ActivityLauncher.showToast(this, "开启辅助功能");
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        } else {
            ActivityLauncher.startChatActivity(this);
        }
    }
}
