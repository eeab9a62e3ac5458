/*
 * A plain data holder for one main-screen card. Each private field has a getter and a setter that
 * only read or store it, with no checks, defaults or derived values.
 */
package com.ixlazo.wakeuprecog.model.bmob;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * A main-screen card, a row of the Mainlist table (queried by querykey "key"); key selects its
 * MainInfolist rows, titles_v1 lists the section titles separated by "\uff0c".
 */
public class Mainlist extends BmobObject {

    private String querykey;
    /**
     * Left at 0 until set, because it is a primitive int.
     */
    private int id;
    private String title;
    /**
     * Kept as one raw string. Splitting it into section titles is left to the caller, and it stays
     * null until set.
     */
    private String titles_v1;
    private String name;
    private String content;
    /**
     * A BmobFile reference, not the image data itself. It stays null when no image is set.
     */
    private BmobFile image;
    /**
     * Each card has its own value, unlike querykey, which selects the card rows themselves.
     */
    private String key;

    public String getQuerykey() {
        return querykey;
    }

    public void setQuerykey(String querykey) {
        this.querykey = querykey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitles_v1() {
        return titles_v1;
    }

    public void setTitles_v1(String titles_v1) {
        this.titles_v1 = titles_v1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BmobFile getImage() {
        return image;
    }

    public void setImage(BmobFile image) {
        this.image = image;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
