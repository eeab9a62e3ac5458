/*
 * Debounced click listener that forwards each accepted click, with the clicked view, to
 * MineActivity.onViewClicked; the binder reference is only stored.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineSecondClickListener extends DebouncingOnClickListener {
    final MineActivity$$ViewBinder binder;
    final MineActivity activity;

    MineSecondClickListener(MineActivity$$ViewBinder binder, MineActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
