package com.ixlazo.wakeuprecog.model.bmob;

import cn.bmob.v3.BmobObject;

/**
 * A pay option of PayDialog, a row of the FristInfor table (queried by querykey "key"):
 * the price in cents (requestCount), the VIP time it buys (time), its channel ("all" or a channel name)
 * and its sort id.
 */
public class FristInfor extends BmobObject {

    private String querykey;
    private int id;
    private String channel;
    private String title1;
    private int requestCount;
    private long time;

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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
