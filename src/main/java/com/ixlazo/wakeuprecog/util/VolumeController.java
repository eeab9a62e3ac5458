/*
 * Wraps the music stream of the system AudioManager behind one process-wide instance, so every
 * screen reads and changes the same media volume.
 */
package com.ixlazo.wakeuprecog.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * The media (music) volume.
 */
public class VolumeController {

    private static VolumeController instance;

    private final Context context;
    private final AudioManager audioManager;

    private VolumeController(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized VolumeController getInstance(Context context) {
        // Converting to the application context lets activities pass themselves and still share
        // one instance; if a different application context arrives, the instance is replaced.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new VolumeController(app);
        }
        return instance;
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Sets the media volume, kept within 0 and the maximum.
     */
    public void setVolume(int volume) {
        // With a maximum of 15, setVolume(20) sets 15 and setVolume(-3) sets 0; FLAG_SHOW_UI also
        // shows the system volume panel.
        int value = Math.max(0, Math.min(volume, getMaxVolume()));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_SHOW_UI);
    }
}
