/*
 * Lazy singleton that gives synchronized access to the AppInfo rows stored through LitePal. The
 * constructor caches the application context and its package manager, and registers itself as the
 * instance.
 */
package com.ixlazo.wakeuprecog.presenter.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.AppInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

public class AppInfoPresenter {
    static AppInfoPresenter instance;
    private PackageManager packageManager;
    private Context context;

    public AppInfoPresenter() {
        context = AppContext.getInstance();
        packageManager = context.getPackageManager();
        // The constructor also assigns instance, so calling new directly replaces the object that
        // getInstance returns.
        instance = this;
    }

    public synchronized static AppInfoPresenter getInstance() {
        if (instance == null) {
            instance = new AppInfoPresenter();
        }
        return instance;
    }

    public synchronized List<AppInfo> getAppInfoList() {
         // Every call reads all stored AppInfo rows from the database again.
         return DataSupport.findAll(AppInfo.class);
    }
}
