/*
 * Holds the song search reply in nested static classes, one level each for data, lists and a
 * single song. The getters and setters store and return values without checks, so a missing key
 * leaves that level null.
 */
package com.ixlazo.wakeuprecog.model;

import java.util.List;

/**
 * Song search reply (ApiConfig.SEARCH_URL): data.lists[] with FileName, FileHash and AlbumID.
 * The payload keys start with a capital letter, so the fields carry the exact key names.
 */
public class MusicSear {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {

            /**
             * Each JSON library reads only its own annotation, so both are given. Without them
             * fastjson would derive the property fileName from setFileName, which differs in case
             * from the payload key FileName, and the value would stay null.
             */
            @com.alibaba.fastjson.annotation.JSONField(name = "FileName")
            @com.google.gson.annotations.SerializedName("FileName")
            private String FileName;
            @com.alibaba.fastjson.annotation.JSONField(name = "FileHash")
            @com.google.gson.annotations.SerializedName("FileHash")
            private String FileHash;
            @com.alibaba.fastjson.annotation.JSONField(name = "AlbumID")
            @com.google.gson.annotations.SerializedName("AlbumID")
            private String AlbumID;

            public String getFileName() {
                return FileName;
            }

            public void setFileName(String fileName) {
                FileName = fileName;
            }

            public String getFileHash() {
                return FileHash;
            }

            public void setFileHash(String fileHash) {
                FileHash = fileHash;
            }

            public String getAlbumID() {
                return AlbumID;
            }

            public void setAlbumID(String albumID) {
                AlbumID = albumID;
            }
        }
    }
}
