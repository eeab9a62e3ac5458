package com.ixlazo.wakeuprecog.presenter.service;

import android.media.MediaPlayer;

import com.ixlazo.wakeuprecog.util.SystemActions;

/**
 * A finished song repeats in control mode 2 (single loop); in every other mode the next song
 * starts, the same way the "下一首" command starts it.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final PlayMusicService service;

    PlaybackCompletionListener(PlayMusicService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (service.controlMode == 2) {
            mediaPlayer.start();
        } else {
            SystemActions.nextSong(service);
        }
    }
}
