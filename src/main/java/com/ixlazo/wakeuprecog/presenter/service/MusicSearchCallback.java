/*
 * Handles a successful music search by appending every result item to PlayMusicService's playlist.
 * If the service has no selection yet (position -2), the first item with both a file hash and an
 * album ID is chosen, saved and played. It writes the service's playlist, position,
 * previousPosition and currentPath directly, then hands over to startPlayback(1).
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.text.TextUtils;

import com.ixlazo.wakeuprecog.model.Music;
import com.ixlazo.wakeuprecog.model.MusicSear;
import com.ixlazo.wakeuprecog.network.JsonUtil;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class MusicSearchCallback extends ResultCallback {

    final PlayMusicService service;

    MusicSearchCallback(PlayMusicService service) {
        super();
        this.service = service;
    }

    @Override
    protected void onSuccess(Object response) {
        super.onSuccess(response);
        String body = (String) response;
        String json = this.service.extractBetween(body, "(", ")");
        // Nothing here catches exceptions thrown while parsing or walking the result, unlike the
        // list callback.
        MusicSear result = JsonUtil.parseJson(json, MusicSear.class);

        for (int index = 0; index < result.getData().getLists().size(); ++index) {
            Music music = new Music();
            music.setSavePath(result.getData().getLists().get(index).getFileHash() + "," + result.getData().getLists().get(index).getAlbumID());
            music.setMusicName(result.getData().getLists().get(index).getFileName());
            this.service.playlist.add(music);
            // Once position is set to a real index, the -2 test fails, so only the first
            // qualifying item is chosen. For example, if item 0 lacks an album ID and item 1 has
            // both, position becomes 1 and later items are only appended.
            if (this.service.position == -2 && !TextUtils.isEmpty(result.getData().getLists().get(index).getFileHash()) && !TextUtils.isEmpty(result.getData().getLists().get(index).getAlbumID())) {
                this.service.currentPath = result.getData().getLists().get(index).getFileHash() + "," + result.getData().getLists().get(index).getAlbumID();
                this.service.position = index;
                // The chosen index is persisted under musicPosKey and mirrored into
                // previousPosition before playback starts.
                PrefsHelper.getInstance().putInt(AppConstants.musicPosKey, this.service.position);
                this.service.previousPosition = this.service.position;
                this.service.startPlayback(1);
            }
        }
    }
}
