package com.ixlazo.wakeuprecog.callback;

/**
 * Events MainService receives: ScreenReceiver forwards the screen broadcasts, TtsListener the
 * end of an utterance.
 */
public interface PlaybackListener {

    /** Screen on. */
    void onStart();

    /** Close-system-dialogs (home or recent apps pressed). */
    void onPause();

    /** User present (unlocked). */
    void onStop();

    /** Screen off. */
    void onRelease();

    /** The utterance with this id has been spoken. */
    void onSeek(int utteranceId);
}
