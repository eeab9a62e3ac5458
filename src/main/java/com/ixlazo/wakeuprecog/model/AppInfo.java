package com.ixlazo.wakeuprecog.model;

import android.graphics.drawable.Drawable;

import org.litepal.crud.DataSupport;

/**
 * An installed app in the per-app switch lists. Rows saved through LitePal hold pkgName, check and
 * num; appName and icon are filled from the PackageManager when the list loads (the icon is never
 * stored).
 */
public class AppInfo extends DataSupport {

    private String appName;
    private Drawable icon;
    private String pkgName;
    private boolean check;
    private int num;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
