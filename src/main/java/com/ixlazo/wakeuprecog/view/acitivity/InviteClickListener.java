/*
 * Click listener that forwards each click to InviteActivity.onViewClicked with the clicked view.
 * Its ButterKnife DebouncingOnClickListener base filters rapid repeat clicks first.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteClickListener extends DebouncingOnClickListener {
    final InviteActivity$$ViewBinder binder;
    final InviteActivity target;

    InviteClickListener(InviteActivity$$ViewBinder binder, InviteActivity target) {
        this.binder = binder;
        this.target = target;
    }

    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
