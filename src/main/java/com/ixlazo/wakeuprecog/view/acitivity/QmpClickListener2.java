/*
 * Debounced click listener that passes each accepted click and its view to
 * QmpActivity.onViewClicked; the binder is only stored.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QmpClickListener2 extends DebouncingOnClickListener {
    final QmpActivity$$ViewBinder binder;
    final QmpActivity activity;

    QmpClickListener2(QmpActivity$$ViewBinder binder, QmpActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
