/*
 * Holds the result of a music lookup as a mutable bean. Top-level status and err_code sit next to
 * a nested DataBean that carries the track details. Each value is set and read through a plain
 * getter/setter pair, with no validation or derived state. The bean shares nothing between
 * instances, and its setters can be called in any order.
 */
package com.ixlazo.wakeuprecog.model;

public class MusicInfo {


    /**
     * Stays null until setData is called, and getData hands back whatever was stored, so callers
     * must check for null before reading track details.
     */
    private DataBean data;
    /**
     * As primitives, err_code and status default to 0 when never set, so an unset value cannot be
     * told apart from a real 0.
     */
    private int err_code;
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getErr_code() {
        return err_code;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be built and filled without an enclosing MusicInfo instance and
     * then attached with setData.
     */
    public static class DataBean {

        private String author_name;
        /**
         * have_mv and have_album are stored as int rather than boolean, and no setter limits the
         * range, so any int is kept as given.
         */
        private int have_mv;
        private String img;
        private String privilege2;
        private String play_url;
        private int bitrate;
        private String lyrics;
        private String song_name;
        private int privilege;
        private String audio_name;
        private int have_album;
        private String album_name;
        /**
         * album_id and author_id are Strings, unlike the int counters around them, so they keep
         * any leading zeros or non-digit characters exactly as set.
         */
        private String album_id;
        /**
         * timelength, bitrate and filesize are ints that default to 0, so a track whose size or
         * length was never set reads as 0 here.
         */
        private int timelength;
        private String author_id;
        private int filesize;
        private String hash;
        private String video_id;

        public String getAuthor_name() {
            return author_name;
        }

        public int getHave_mv() {
            return have_mv;
        }

        public String getImg() {
            return img;
        }

        public String getPrivilege2() {
            return privilege2;
        }

        public String getPlay_url() {
            return play_url;
        }

        public int getBitrate() {
            return bitrate;
        }

        public String getLyrics() {
            return lyrics;
        }

        public String getSong_name() {
            return song_name;
        }

        public int getPrivilege() {
            return privilege;
        }

        public String getAudio_name() {
            return audio_name;
        }

        public int getHave_album() {
            return have_album;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getAlbum_id() {
            return album_id;
        }

        public int getTimelength() {
            return timelength;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public int getFilesize() {
            return filesize;
        }

        public String getHash() {
            return hash;
        }

        public String getVideo_id() {
            return video_id;
        }

        /**
         * Every setter in DataBean assigns its argument directly, and null is accepted for each
         * String field.
         */
        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }

        public void setHave_mv(int have_mv) {
            this.have_mv = have_mv;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPrivilege2(String privilege2) {
            this.privilege2 = privilege2;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setLyrics(String lyrics) {
            this.lyrics = lyrics;
        }

        public void setSong_name(String song_name) {
            this.song_name = song_name;
        }

        public void setPrivilege(int privilege) {
            this.privilege = privilege;
        }

        public void setAudio_name(String audio_name) {
            this.audio_name = audio_name;
        }

        public void setHave_album(int have_album) {
            this.have_album = have_album;
        }

        public void setAlbum_name(String album_name) {
            this.album_name = album_name;
        }

        public void setAlbum_id(String album_id) {
            this.album_id = album_id;
        }

        public void setTimelength(int timelength) {
            this.timelength = timelength;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public void setFilesize(int filesize) {
            this.filesize = filesize;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }
}
