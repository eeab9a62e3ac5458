/*
 * A background thread that builds an AppInfo for every installed app with the system flag set.
 * Each entry goes into the fragment's apps list, and success is reported through the fragment's
 * callback.
 */
package com.ixlazo.wakeuprecog.view.fragemnt;

import android.content.pm.ApplicationInfo;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.AppInfo;

import java.util.List;

class SysAppLoader extends Thread {
    final SysAppFragment fragment;
    /**
     * Saved entries: a checked entry whose package matches passes its num and checked flag to the
     * new entry.
     */
    final List<AppInfo> apps;

    SysAppLoader(SysAppFragment fragment, List<AppInfo> apps) {
        this.fragment = fragment;
        this.apps = apps;
    }

    @Override
    public void run() {
        List<ApplicationInfo> installedApps = AppContext.getInstance().getInstalledApps();

        for (ApplicationInfo applicationInfo : installedApps) {
            // Keeps only apps with FLAG_SYSTEM set; UserAppLoader keeps the rest.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                AppInfo appInfo = new AppInfo();
                // Scans every saved entry, so if several checked entries share the package, the
                // last match's num is the one kept.
                for (int i = 0; i < apps.size(); i++) {
                    if (apps.get(i).getPkgName().equals(applicationInfo.packageName)) {
                        if (apps.get(i).isCheck()) {
                            appInfo.setNum(apps.get(i).getNum());
                            appInfo.setCheck(true);
                        }
                    }
                }
                appInfo.setAppName(fragment.packageManager.getApplicationLabel(applicationInfo).toString());
                appInfo.setPkgName(applicationInfo.packageName);
                appInfo.setIcon(applicationInfo.loadIcon(fragment.packageManager));
                fragment.apps.add(appInfo);
            }
        }

        // Called once after the loop with null, even when no app matched; the callback uses
        // fragment.apps, not this argument.
        fragment.callback.deliverSuccess(null);
    }

}
