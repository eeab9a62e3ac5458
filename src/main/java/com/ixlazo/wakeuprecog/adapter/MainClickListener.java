/*
 * Opens the main info screen for the clicked row, passing that item's key to ActivityLauncher
 * along with the adapter's activity.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.view.View;

import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

class MainClickListener implements View.OnClickListener {
    private final int position;
    private final MainItemAdapter adapter;

    MainClickListener(MainItemAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startMainInfoActivity(adapter.activity,adapter.items.get(position).getKey());
    }
}
