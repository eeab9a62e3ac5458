package com.ixlazo.wakeuprecog.view.ui.scroll;

/**
 * Told by TranslucentScrollView when a pull-down starts enlarging its header and when the header
 * has sprung back.
 */
public interface PullZoomListener {
    void onPullZoomStart();

    void onPullZoomEnd();
}
