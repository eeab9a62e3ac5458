/*
 * Stores the clicked row's name under the adapter's prefKey and marks it in the list, but only
 * when SystemActions.checkVipActivity returns true; otherwise the click does nothing.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.view.View;

import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;

class QmpItemClickListener implements View.OnClickListener {

    private final int position;
    private final QmpInfoAdapter adapter;

    QmpItemClickListener(QmpInfoAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (SystemActions.checkVipActivity(adapter.activity, "自定义全面屏手势")) {
            PrefsHelper.getInstance().putString(adapter.prefKey, adapter.items.get(position).getName());
            // Sets the field directly rather than through setSelectedName, then redraws all rows
            // itself.
            adapter.selectedName=adapter.items.get(position).getName();
            adapter.notifyDataSetChanged();
        }
    }
}
