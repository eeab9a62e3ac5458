package com.ixlazo.wakeuprecog.callback;

/**
 * Events MainService receives: ScreenReceiver forwards the screen broadcasts, TtsListener the
 * end of an utterance.
 */
public interface ServiceEventListener {

    void onScreenOn();

    /** Home or recent apps pressed. */
    void onCloseSystemDialogs();

    /** Unlocked. */
    void onUserPresent();

    void onScreenOff();

    /** The utterance with this id has been spoken. */
    void onUtteranceDone(int utteranceId);
}
