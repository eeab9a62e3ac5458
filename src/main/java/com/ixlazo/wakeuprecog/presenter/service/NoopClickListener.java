/*
 * Click listener whose onClick does nothing, so a view it is attached to reacts to clicks with no
 * action.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final MainService service;

    NoopClickListener(MainService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
    }
}
