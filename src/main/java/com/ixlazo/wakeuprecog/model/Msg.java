package com.ixlazo.wakeuprecog.model;

/**
 * One chat bubble: type 0 is a received message (left), type 1 a sent one (right).
 */
public class Msg {

    private String content;
    private int type;

    public Msg(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
