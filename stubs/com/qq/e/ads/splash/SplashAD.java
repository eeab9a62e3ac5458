// Stand-in for the GDT ad SDK's SplashAD (com.qq.e.ads.splash). Not the real library: no ad
// network can be had here, so no ad is ever served; each fetch ends in onNoAD, posted to the main
// looper after the call returns.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, SplashADListener listener, int fetchTimeout) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(AdError.noAd());
            }
        });
    }
}
