/*
 * Logs the save path of the clicked music item with the tag "xinxi" through LongLogUtil; nothing
 * else happens on click.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.view.View;

import com.ixlazo.wakeuprecog.util.LongLogUtil;

class MusicClickListener implements View.OnClickListener {

    private final int position;
    private final MusicAdapter adapter;

    MusicClickListener(MusicAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LongLogUtil.logLongMessage("xinxi",adapter.musics.get(position).getSavePath());
    }
}
