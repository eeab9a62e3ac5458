/*
 * A background thread that builds an AppInfo for each installed app without the system flag. It
 * restores num and checked state from the fragment's appList, appends each entry to fragment.apps,
 * then reports success through the fragment's callback.
 */
package com.ixlazo.wakeuprecog.view.fragemnt;

import android.content.pm.ApplicationInfo;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.AppInfo;

import java.util.List;

class UserAppLoader extends Thread {
    final UserAppFragment fragment;

    UserAppLoader(UserAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        List<ApplicationInfo> installedApps = AppContext.getInstance().getInstalledApps();
        for (ApplicationInfo applicationInfo : installedApps) {
            // AND with FLAG_SYSTEM is zero only for non-system apps; flags that include
            // FLAG_SYSTEM give a nonzero result and are skipped.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                AppInfo appInfo = new AppInfo();
                // Scans every saved entry; when several checked entries share the package, the
                // last one's num is kept.
                for (int i = 0; i < fragment.appList.size(); i++) {
                    if (fragment.appList.get(i).getPkgName().equals(applicationInfo.packageName)) {
                        if (fragment.appList.get(i).isCheck()) {
                            appInfo.setNum(fragment.appList.get(i).getNum());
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

        // Runs once after the loop with a null argument; the callback reads fragment.apps instead.
        fragment.callback.deliverSuccess(null);

    }
}
