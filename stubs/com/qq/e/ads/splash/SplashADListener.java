// Stand-in for the GDT ad SDK's SplashADListener (com.qq.e.ads.splash). Not the real library.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADDismissed();

    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);
}
