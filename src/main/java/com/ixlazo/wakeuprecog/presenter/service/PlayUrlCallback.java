/*
 * Receives the play-URL response for a track and plays it through the service's MediaPlayer. The
 * parsed URL replaces currentPath. If the URL is empty, preparing the player throws IOException,
 * or the request itself errors, SystemActions.nextSong moves the service on to the next song.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.media.AudioManager;
import android.text.TextUtils;

import com.ixlazo.wakeuprecog.model.MusicInfo;
import com.ixlazo.wakeuprecog.network.JsonUtil;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.SystemActions;

import java.io.IOException;

class PlayUrlCallback extends ResultCallback {

    final PlayMusicService service;

    PlayUrlCallback(PlayMusicService service) {
        super();
        this.service = service;
    }

    @Override
    protected void onSuccess(Object response) {
        super.onSuccess(response);
        MusicInfo info = JsonUtil.parseJson((String) response, MusicInfo.class);
        this.service.currentPath = info.getData().getPlay_url();
        if (!TextUtils.isEmpty(this.service.currentPath)) {
            try {
                // reset returns the player to its idle state, which setDataSource requires when
                // the player was already prepared or playing.
                this.service.mediaPlayer.reset();
                this.service.mediaPlayer.setDataSource(this.service.currentPath);
                this.service.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepare is synchronous, so it blocks the thread running this callback until the
                // source is ready.
                this.service.mediaPlayer.prepare();
                this.service.mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                SystemActions.nextSong(this.service);
            }
        } else {
            SystemActions.nextSong(this.service);
        }
    }

    @Override
    protected void onError(Exception e) {
        super.onError(e);
        SystemActions.nextSong(this.service);
    }
}
