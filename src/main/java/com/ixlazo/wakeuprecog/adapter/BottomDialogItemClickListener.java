/*
 * Saves the clicked dialog item's text as a preference, choosing the key from the adapter's title,
 * then closes the dialog.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.view.View;

import com.ixlazo.wakeuprecog.util.PrefsHelper;

class BottomDialogItemClickListener implements View.OnClickListener {

    private final int position;
    private final BottomdialogAdapter adapter;

    BottomDialogItemClickListener(BottomdialogAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The title must match one of these two strings exactly; for any other title the click
        // saves nothing and the dialog stays open.
        if (adapter.title.equals("小智语音选择")) {
            PrefsHelper.getInstance().putString("yuyin", adapter.items.get(position));

            adapter.dialog.closeDialog();
        } else if (adapter.title.equals("导航选择")) {
            PrefsHelper.getInstance().putString("nav", adapter.items.get(position));
            adapter.dialog.closeDialog();
        }

    }

}
