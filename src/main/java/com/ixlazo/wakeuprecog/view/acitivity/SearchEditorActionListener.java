/*
 * Handles editor actions from a text field and hands only the search action on to NavActivity.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key in the map's search box runs the search.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final NavActivity activity;

    SearchEditorActionListener(NavActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchFromInput();
            // Returning true marks the action as consumed. Any other action, such as done or next,
            // returns false and keeps its default handling.
            return true;
        }
        return false;
    }
}
