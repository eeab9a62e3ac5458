package com.ixlazo.wakeuprecog.model.bmob;

import cn.bmob.v3.BmobObject;

/**
 * A detail row of a main-screen card, in the MainInfolist table; querykey is the card's key
 * (Mainlist.key), num the group it shows in.
 */
public class MainInfolist extends BmobObject {

    private String querykey;
    private int num;
    private String title;
    private String content;

    public String getQuerykey() {
        return querykey;
    }

    public void setQuerykey(String querykey) {
        this.querykey = querykey;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
