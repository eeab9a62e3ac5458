/*
 * Fills MainService.controls with the rule list from a request result. On error it falls back to
 * the cached MAIN_RULES list when that list is non-empty, and shows a toast when no cached rule
 * exists.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import com.ixlazo.wakeuprecog.model.bmob.MainControl;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import java.util.List;

class RulesCallback extends ResultCallback {
    final MainService service;

    RulesCallback(MainService service) {
        this.service = service;
    }

    @Override
    protected void onSuccess(Object result) {
        super.onSuccess(result);
        service.controls = (List) result;
    }

    @Override
    protected void onError(Exception e) {
        super.onError(e);
        // The cache is read twice: once for the size check and again for the assignment.
        if (PrefsHelper.getInstance().getList("MAIN_RULES", MainControl[].class).size() > 0) {
            service.controls = PrefsHelper.getInstance().getList("MAIN_RULES", MainControl[].class);
        } else {
            ActivityLauncher.showToast(service, "");
        }
    }
}
