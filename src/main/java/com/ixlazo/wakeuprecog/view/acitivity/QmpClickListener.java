/*
 * Forwards clicks to QmpActivity.onViewClicked with the clicked view, after the ButterKnife
 * DebouncingOnClickListener base has filtered rapid repeat clicks.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QmpClickListener extends DebouncingOnClickListener {
    final QmpActivity$$ViewBinder binder;
    final QmpActivity target;

    QmpClickListener(QmpActivity$$ViewBinder binder, QmpActivity target) {
        this.binder = binder;
        this.target = target;
    }

    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
