/*
 * Routes messages to PlayMusicService playback calls by their what code: 0 starts playback with
 * argument 0, 1 resumes and 2 pauses. Any other code is ignored.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {

    final PlayMusicService service;

    ServiceHandler(PlayMusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.service.startPlayback(0);
                break;
            case 1:
                this.service.resumePlayback();
                break;
            case 2:
                this.service.pausePlayback();
        }

    }
}
