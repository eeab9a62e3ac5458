/*
 * Adds the app's profile, invite and VIP fields to the Bmob user as plain getter and setter pairs,
 * with no checks or derived state. The VIP flag, the vip1 flag and vipdate are independent fields,
 * and nothing here ties one to another, so any rule linking them lives with the callers.
 */
package com.ixlazo.wakeuprecog.model.bmob;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's user: the third-party account (openid), profile and device, whether it was invited
 * (invite), the codes of the friends it invited (inviteCodes), the VIP features it unlocked
 * (vipbean) and its VIP state (VIP, or vip1 until vipdate).
 */
public class MyUser extends BmobUser {

    private String openid;
    private String nickname;
    private String imageurl;
    private String androidid;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean invite;
    /**
     * Starts as an empty ArrayList, so a fresh user can be added to without a null check. The
     * getter returns this same list, so changing it changes the user. The setter accepts any list,
     * null included.
     */
    private List<String> inviteCodes = new ArrayList<>();
    /**
     * Same as inviteCodes: empty at first, shared through the getter, and replaceable with null
     * through the setter.
     */
    private List<VipBean> vipbean = new ArrayList<>();
    private boolean VIP;
    private boolean vip1;
    /**
     * Null until set. Nothing here compares it with the current time or clears vip1 when it
     * passes.
     */
    private BmobDate vipdate;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public List<String> getInviteCodes() {
        return inviteCodes;
    }

    public void setInviteCodes(List<String> inviteCodes) {
        this.inviteCodes = inviteCodes;
    }

    public List<VipBean> getVipbean() {
        return vipbean;
    }

    public void setVipbean(List<VipBean> vipbean) {
        this.vipbean = vipbean;
    }

    public boolean isVIP() {
        return VIP;
    }

    public void setVIP(boolean VIP) {
        this.VIP = VIP;
    }

    public boolean isVip1() {
        return vip1;
    }

    public void setVip1(boolean vip1) {
        this.vip1 = vip1;
    }

    public BmobDate getVipdate() {
        return vipdate;
    }

    public void setVipdate(BmobDate vipdate) {
        this.vipdate = vipdate;
    }
}
