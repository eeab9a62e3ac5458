package com.ixlazo.wakeuprecog.model.bmob;

import cn.bmob.v3.BmobObject;

/**
 * An unlockable VIP feature, a row of the VipBean table (queried by key "key"), matched by title.
 */
public class VipBean extends BmobObject {

    private String key;
    private String title;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
