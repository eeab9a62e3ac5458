/*
 * Reads a single FristInfor record and turns it into a request count for the callback, using the
 * record only when its channel matches.
 */
package com.ixlazo.wakeuprecog.cloud;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import app.analytics.tracking.DeviceUtil;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.bmob.FristInfor;
import com.ixlazo.wakeuprecog.network.ResultCallback;

class RequestCountListener extends QueryListener<FristInfor> {
    final AccountManager service;
    final ResultCallback callback;

    RequestCountListener(AccountManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void done(FristInfor fristInfor, BmobException e) {
        if(e==null){
            // A channel of all, or equal to this install's channel, yields getRequestCount. Any
            // other channel yields 0, so a record for channel a seen by an install from channel b
            // reports 0.
            if (fristInfor.getChannel().equals("all")
                    || fristInfor.getChannel().equals(DeviceUtil.getChannel(AppContext.getInstance()))) {
                callback.deliverSuccess(fristInfor.getRequestCount());
            } else {
                callback.deliverSuccess(0);
            }
        }else {
            callback.deliverError(e);
        }
    }
}
