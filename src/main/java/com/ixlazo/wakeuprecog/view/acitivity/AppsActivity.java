/*
 * Swaps a user-app or system-app fragment into one container and colours the chosen tab label. The
 * header's back button closes the screen and its save button runs the shared save handler.
 * onCreate shows the user tab only on a fresh start; after a recreation it only recolours the
 * labels.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.view.fragemnt.SysAppFragment;
import com.ixlazo.wakeuprecog.view.fragemnt.UserAppFragment;

/**
 * Lists the user apps and the system apps in two tabs; each row's switch adds or removes the app
 * from those in which listening pauses (AppInfo rows, read by MainService).
 */
public class AppsActivity extends BaseFragmentActivity implements View.OnClickListener {

    TextView userTab;
    TextView sysTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        ((TextView) findViewById(R.id.title)).setText("避开应用");
        userTab = (TextView) findViewById(R.id.tab_user_apps);
        sysTab = (TextView) findViewById(R.id.tab_sys_apps);
        findViewById(R.id.back_line).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        userTab.setOnClickListener(this);
        sysTab.setOnClickListener(this);
        // After a recreation the fragment manager restores the shown list itself.
        if (savedInstanceState == null) {
            showTab(true);
        } else {
            // The restored fragment decides the colours: anything other than a UserAppFragment,
            // including no fragment at all, marks the system tab.
            markTab(getSupportFragmentManager().findFragmentById(R.id.apps_container) instanceof UserAppFragment);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_line:
                finish();
                break;
            // The base class shows the confirmation toast and finishes the screen.
            case R.id.save:
                handleSave();
                break;
            case R.id.tab_user_apps:
                showTab(true);
                break;
            case R.id.tab_sys_apps:
                showTab(false);
                break;
        }
    }

    private void showTab(boolean userApps) {
        // Each tap builds a new fragment and replaces the old one, so tapping the current tab
        // again reloads its list. The commit runs later, but the labels change at once.
        Fragment fragment = userApps ? new UserAppFragment() : new SysAppFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.apps_container, fragment).commit();
        markTab(userApps);
    }

    private void markTab(boolean userApps) {
        // header_bg marks the selected tab and text_hint the other one.
        int selected = ContextCompat.getColor(this, R.color.header_bg);
        int normal = ContextCompat.getColor(this, R.color.text_hint);
        userTab.setTextColor(userApps ? selected : normal);
        sysTab.setTextColor(userApps ? normal : selected);
    }
}
