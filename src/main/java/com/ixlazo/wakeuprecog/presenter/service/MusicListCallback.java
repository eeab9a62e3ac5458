/*
 * Turns a successful music-list response into Music entries appended to the owning
 * PlayMusicService's playlist. The body goes through the service's extractBetween with "(" and
 * ")", the result is parsed as MusicSear, and each listed item becomes one entry; nothing is
 * selected or played here.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import com.ixlazo.wakeuprecog.model.Music;
import com.ixlazo.wakeuprecog.model.MusicSear;
import com.ixlazo.wakeuprecog.network.JsonUtil;
import com.ixlazo.wakeuprecog.network.ResultCallback;

class MusicListCallback extends ResultCallback {

    final PlayMusicService service;

    MusicListCallback(PlayMusicService service) {
        super();
        this.service = service;
    }

    @Override
    protected void onSuccess(Object response) {
        super.onSuccess(response);
        String body = (String) response;
        String json = this.service.extractBetween(body, "(", ")");

        // Any exception from parsing or reading the list is caught and ignored, so entries added
        // before it stay in the playlist and the rest are dropped.
        try {
            MusicSear result = JsonUtil.parseJson(json, MusicSear.class);

            for (int index = 0; index < result.getData().getLists().size(); ++index) {
                Music music = new Music();
                // savePath joins the file hash and album ID with a comma; for example, hash "A1"
                // and album "7" give "A1,7".
                music.setSavePath(result.getData().getLists().get(index).getFileHash() + "," + result.getData().getLists().get(index).getAlbumID());
                music.setMusicName(result.getData().getLists().get(index).getFileName());
                this.service.playlist.add(music);
            }
        } catch (Exception e) {
        }

    }
}
