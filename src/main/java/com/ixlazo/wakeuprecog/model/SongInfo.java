/*
 * Holds one song record as returned by a web API, plus two nested beans. TransParamBean keeps
 * integer display and payment parameters, and ExtraBean keeps hash and file-size pairs for the
 * variants labelled sq, 128 and 320. Gson's SerializedName annotations bind JSON keys that start
 * with a digit to legal Java field names. Every other field has no annotation, so its JSON key
 * matches the field name exactly. Accessors only read or assign fields, so the object behaves as a
 * plain container.
 */
package com.ixlazo.wakeuprecog.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SongInfo {


    /* ************* */
    /* * web api info  * */
    /* ************* */

    private int timeLength;         //时间长度
    /**
     * bitRate, fileSize and similar counters are primitives, so a key absent from the parsed data
     * leaves them at 0.
     */
    private int bitRate;
    private String area_code;

    private String songName;
    private int singerId;
    private String singerName;
    private int fileHead;
    private int fileSize;
    private String extName;
    private int albumid;
    private int privilege;
    private String hash;
    private String url;

    /**
     * Nested bean with the alternate-quality hashes and sizes; it stays null when the source data
     * has no extra object.
     */
    private ExtraBean extra;
    /**
     * getBackup_url returns this same List reference, so changes a caller makes to the list show
     * up in the bean.
     */
    private List<String> backup_url;
    private String choricSinger;
    private int q;
    private String fileName;
    private String store_type;
    private int stype;
    private String mvhash;
    /**
     * Holds the integer parameters of TransParamBean; null when not supplied.
     */
    private TransParamBean trans_param;
    private String album_img;

    private String intro;
    private int ctype;
    /**
     * error and errcode sit next to status, so a response can be checked for failure before the
     * song fields are read.
     */
    private String error;
    private int time;
    private int sqprivilege;
    private int errcode;
    private String topic_url;
    private String imgUrl;
    private int status;
    /**
     * Java identifiers cannot begin with a digit, so SerializedName maps the JSON key
     * "128privilege" onto privilege128. Renaming the field is harmless as long as the annotation
     * stays.
     */
    private @SerializedName("128privilege")
    int privilege128;
    /**
     * Same mapping for the "320privilege" key onto privilege320.
     */
    private @SerializedName("320privilege")
    int privilege320;

    /**
     * Reads album_audio_id, which is declared further down the class; Java lets methods use
     * instance fields declared after them.
     */
    public int getAlbum_audio_id() {
        return album_audio_id;
    }

    public String getAlbum_img() {
        return album_img;
    }

    public int getAlbumid() {
        return albumid;
    }

    public String getArea_code() {
        return area_code;
    }

    /**
     * May return null when the list was never set, so iterate only after a null check.
     */
    public List<String> getBackup_url() {
        return backup_url;
    }

    public int getBitRate() {
        return bitRate;
    }

    public String getChoricSinger() {
        return choricSinger;
    }

    public int getCtype() {
        return ctype;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getError() {
        return error;
    }

    public String getExtName() {
        return extName;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public int getFileHead() {
        return fileHead;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getHash() {
        return hash;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getMvhash() {
        return mvhash;
    }

    public int getPrivilege() {
        return privilege;
    }

    public int getQ() {
        return q;
    }

    public String getReq_hash() {
        return req_hash;
    }

    public String getSingerHead() {
        return singerHead;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSongName() {
        return songName;
    }

    public int getSqprivilege() {
        return sqprivilege;
    }

    public int getStatus() {
        return status;
    }

    public String getStore_type() {
        return store_type;
    }

    public int getStype() {
        return stype;
    }

    public int getTime() {
        return time;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public String getTopic_remark() {
        return topic_remark;
    }

    public String getTopic_url() {
        return topic_url;
    }

    public TransParamBean getTrans_param() {
        return trans_param;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The accessor keeps the get_$128 form while the field is privilege128. Gson binds through the
     * field and its annotation, not through accessor names, so these method names play no part in
     * JSON mapping.
     */
    public int get_$128privilege() {
        return privilege128;
    }

    public int get_$320privilege() {
        return privilege320;
    }

    public void setAlbum_audio_id(int album_audio_id) {
        this.album_audio_id = album_audio_id;
    }

    public void setAlbum_img(String album_img) {
        this.album_img = album_img;
    }

    public void setAlbumid(int albumid) {
        this.albumid = albumid;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setBackup_url(List<String> backup_url) {
        this.backup_url = backup_url;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setChoricSinger(String choricSinger) {
        this.choricSinger = choricSinger;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setFileHead(int fileHead) {
        this.fileHead = fileHead;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMvhash(String mvhash) {
        this.mvhash = mvhash;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public void setQ(int q) {
        this.q = q;
    }

    /**
     * req_hash, singerHead, topic_remark and album_audio_id are declared at the end of the class
     * but are ordinary instance fields that follow the same name-equals-key binding.
     */
    public void setReq_hash(String req_hash) {
        this.req_hash = req_hash;
    }

    public void setSingerHead(String singerHead) {
        this.singerHead = singerHead;
    }

    public void setSingerId(int singerId) {
        this.singerId = singerId;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSqprivilege(int sqprivilege) {
        this.sqprivilege = sqprivilege;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public void setTopic_remark(String topic_remark) {
        this.topic_remark = topic_remark;
    }

    public void setTopic_url(String topic_url) {
        this.topic_url = topic_url;
    }

    public void setTrans_param(TransParamBean trans_param) {
        this.trans_param = trans_param;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes privilege128, the field that Gson fills from the "128privilege" key.
     */
    public void set_$128privilege(int privilege128) {
        this.privilege128 = privilege128;
    }

    public void set_$320privilege(int privilege320) {
        this.privilege320 = privilege320;
    }

    /**
     * These four fields have no SerializedName, so their JSON keys must match the names exactly,
     * underscores included.
     */
    private String singerHead;
    private String topic_remark;
    private String req_hash;
    private int album_audio_id;

    /**
     * Five int parameters that all default to 0 when absent; no accessor reads them together or
     * derives anything from them.
     */
    public static class TransParamBean {

        private int cid;
        private int pay_block_tpl;
        private int musicpack_advance;
        private int display;
        private int display_rate;

        public int getCid() {
            return cid;
        }

        public int getDisplay() {
            return display;
        }

        public int getDisplay_rate() {
            return display_rate;
        }

        public int getMusicpack_advance() {
            return musicpack_advance;
        }

        public int getPay_block_tpl() {
            return pay_block_tpl;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public void setDisplay_rate(int display_rate) {
            this.display_rate = display_rate;
        }

        public void setMusicpack_advance(int musicpack_advance) {
            this.musicpack_advance = musicpack_advance;
        }

        public void setPay_block_tpl(int pay_block_tpl) {
            this.pay_block_tpl = pay_block_tpl;
        }
    }


    /**
     * Pairs a hash with a file size for each variant. The 128 and 320 members need SerializedName
     * because their keys start with digits, while sqhash and sqfilesize bind by name.
     */
    public static class ExtraBean {

        private int sqfilesize;
        private String sqhash;
        /**
         * The JSON key "128hash" becomes hash128; the same pattern maps "128filesize", "320hash"
         * and "320filesize" below.
         */
        private @SerializedName("128hash")
        String hash128;
        private @SerializedName("128filesize")
        int filesize128;
        private @SerializedName("320hash")
        String hash320;
        private @SerializedName("320filesize")
        int filesize320;

        public int getSqfilesize() {
            return sqfilesize;
        }

        public String getSqhash() {
            return sqhash;
        }

        /**
         * Getter and setter names use the get_$/set_$ form for the digit-prefixed fields, so code
         * calling them must use these exact names.
         */
        public int get_$128filesize() {
            return filesize128;
        }

        public String get_$128hash() {
            return hash128;
        }

        public int get_$320filesize() {
            return filesize320;
        }

        public String get_$320hash() {
            return hash320;
        }

        public void setSqfilesize(int sqfilesize) {
            this.sqfilesize = sqfilesize;
        }

        public void setSqhash(String sqhash) {
            this.sqhash = sqhash;
        }

        public void set_$128filesize(int filesize128) {
            this.filesize128 = filesize128;
        }

        public void set_$128hash(String hash128) {
            this.hash128 = hash128;
        }

        public void set_$320filesize(int filesize320) {
            this.filesize320 = filesize320;
        }

        /**
         * As with the other setters, the value is stored unchecked; a null hash is kept as null.
         */
        public void set_$320hash(String hash320) {
            this.hash320 = hash320;
        }
    }

}
