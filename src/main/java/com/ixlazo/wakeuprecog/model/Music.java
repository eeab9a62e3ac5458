package com.ixlazo.wakeuprecog.model;

/**
 * A song in the play list. savePath is a local file path for device songs, or "fileHash,albumId"
 * for search results, which PlayMusicService resolves to a play url.
 */
public class Music {

    private String musicName;
    private String singer;
    private String savePath;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
