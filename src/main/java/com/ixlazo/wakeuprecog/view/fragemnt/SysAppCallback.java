/*
 * When loading succeeds, passes the fragment's filled apps list to its adapter so the system apps
 * appear.
 */
package com.ixlazo.wakeuprecog.view.fragemnt;

import com.ixlazo.wakeuprecog.network.ResultCallback;

class SysAppCallback extends ResultCallback {
    final SysAppFragment fragment;

    SysAppCallback(SysAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object info) {
        super.onSuccess(info);
        fragment.adapter.setAppList(fragment.apps);
    }
}
