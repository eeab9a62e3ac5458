/*
 * Base activity that registers itself with ActivityHolder on creation and then calls the initViews
 * hook, which does nothing unless a subclass overrides it.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.os.Bundle;

import com.ixlazo.wakeuprecog.recog.activity.ActivityHolder;

public abstract class ActivityCommon extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHolder.setActivity(this);
        initViews();
    }

    protected void initViews() {
    }
}
