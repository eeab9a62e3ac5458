package com.ixlazo.wakeuprecog.model.bmob;

import cn.bmob.v3.BmobObject;

import java.util.List;

/**
 * The voice-command rules, a row of the MainControl table (queried by querykey "key").
 */
public class MainControl extends BmobObject {

    private String querykey;
    private List<String> sysrules;

    public String getQuerykey() {
        return querykey;
    }

    public void setQuerykey(String querykey) {
        this.querykey = querykey;
    }

    public List<String> getSysrules() {
        return sysrules;
    }

    public void setSysrules(List<String> sysrules) {
        this.sysrules = sysrules;
    }
}
