/*
 * Linear RecyclerView layout manager that reports it cannot scroll vertically, so the list never
 * scrolls itself along that axis.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NoScrollLayoutManager extends LinearLayoutManager {
    final QmpActivity activity;

    NoScrollLayoutManager(QmpActivity activity, Context c) {
        super(c);
        this.activity=activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
