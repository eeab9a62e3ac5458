/*
 * Receives playback callbacks from a native express ad view and logs each event, except
 * onVideoCached, which does nothing. For init, start, pause and complete, it also reads the
 * AdData.VideoPlayer property of the view's bound data. It hands that property to the owning
 * MainInfoActivity's describeVideoPlayer and logs the returned text. The other callbacks log only
 * the event name, and the class keeps no state beyond the activity passed in at construction.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.util.Log;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

class AdVideoListener implements NativeExpressMediaListener {
    /**
     * Activity whose describeVideoPlayer formats player state for the log lines; assigned once in
     * the constructor.
     */
    final MainInfoActivity activity;

    AdVideoListener(MainInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        // Chains getBoundData().getProperty(...) on each call, so the log reflects the player as
        // it is when the event fires.
        Log.i("", "onVideoComplete: " + this.activity.describeVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        Log.i("", "onVideoInit: " + this.activity.describeVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        Log.i("", "onVideoLoading");
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) { Log.i("", "onVideoError");
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        Log.i("", "onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        Log.i("", "onVideoPageClose");
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        Log.i("", "onVideoReady");
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        Log.i("", "onVideoStart: " + this.activity.describeVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        Log.i("", "onVideoPause: " + this.activity.describeVideoPlayer(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }
}
