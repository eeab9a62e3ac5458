package com.ixlazo.wakeuprecog.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.ixlazo.wakeuprecog.model.AppInfo;
import com.ixlazo.wakeuprecog.model.ContactBean;
import com.ixlazo.wakeuprecog.model.Music;
import com.ixlazo.wakeuprecog.presenter.appinfo.AppInfoPresenter;
import com.ixlazo.wakeuprecog.util.PinyinUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePalApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.bmob.v3.Bmob;

/**
 * The application: global lists (launchable apps, contacts, songs), the WeChat api and the
 * backend start-up.
 */
public class AppContext extends LitePalApplication {

    private static AppContext instance;

    public IWXAPI wxApi;
    // QR image of the WeChat sign-in, kept while the login screen waits for the scan.
    public byte[] pendingBytes;

    private List<ApplicationInfo> installedApps;
    private List<ContactBean> contacts = new ArrayList<>();
    private List<Music> musicList = new ArrayList<>();

    public AppContext() {
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance != null ? instance : LitePalApplication.getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Bmob.initialize(this, AppConstants.bmobAppKey);
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId, true);
        wxApi.registerApp(AppConstants.wxAppId);
        FileDownloader.setup(this);
    }

    public void setPendingBytes(byte[] bytes) {
        pendingBytes = bytes;
    }

    /**
     * The apps that have a launcher entry, which the voice commands open by name and the app
     * lists show. Loaded on first use if loadLaunchableApps has not run yet.
     */
    public synchronized List<ApplicationInfo> getInstalledApps() {
        if (installedApps == null) {
            loadLaunchableApps();
        }
        return installedApps;
    }

    public synchronized void loadLaunchableApps() {
        PackageManager packageManager = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        Set<String> launchable = new HashSet<>();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(launcher, 0)) {
            launchable.add(resolveInfo.activityInfo.packageName);
        }
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            if (launchable.contains(info.packageName)) {
                apps.add(info);
            }
        }
        installedApps = apps;
    }

    /**
     * The apps the user picked in the app lists (stored AppInfo rows), read anew on each call.
     */
    public List<AppInfo> getAppInfos() {
        List<AppInfo> appInfos = AppInfoPresenter.getInstance().getAppInfoList();
        return appInfos != null ? appInfos : new ArrayList<AppInfo>();
    }

    /**
     * Reads the phone numbers of the address book, each with the pinyin spellings of its name.
     * Without the contacts permission the list stays empty.
     */
    public void loadContacts() {
        List<ContactBean> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
                    continue;
                }
                String[] pinyin = PinyinUtils.firstCombination(PinyinUtils.pinyinVariants(name)).split(",");
                list.add(new ContactBean(number.replace(" ", "").replace("-", ""), pinyin));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        contacts = list;
    }

    public List<ContactBean> getContacts() {
        return contacts;
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<Music> list) {
        musicList = list != null ? list : new ArrayList<Music>();
    }
}
