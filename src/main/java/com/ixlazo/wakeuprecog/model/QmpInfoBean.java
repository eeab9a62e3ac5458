package com.ixlazo.wakeuprecog.model;

/**
 * One choice in the gesture action list, e.g. "回到桌面".
 */
public class QmpInfoBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
