/*
 * Caches the queried VipBean list in preferences under vipbean. There is no callback, so the
 * result is seen only by reading preferences later. A failure is logged and leaves the old cached
 * list in place.
 */
package com.ixlazo.wakeuprecog.cloud;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.ixlazo.wakeuprecog.model.bmob.VipBean;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import java.util.List;

class VipListListener  extends FindListener<VipBean> {

    final AccountManager service;

    VipListListener(AccountManager service) {
        this.service = service;
    }

    @Override
    public void done(final List<VipBean> object, BmobException e) {
        if (e == null) {

            PrefsHelper.getInstance().putList("vipbean", object);

        } else {
            LongLogUtil.logLongMessage("bmob", e.toString());
        }
    }
}
