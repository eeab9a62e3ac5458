/*
 * Click listener that dismisses the guide overlay; GuideBuilder attaches it to each tip's button.
 */
package com.ixlazo.wakeuprecog.view.ui.guide;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final GuideBuilder builder;

    DismissClickListener(GuideBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dismiss();
    }

}
