/*
 * Extends the membership expiry after a payment, using server time rather than the device clock,
 * then saves the user through AccountManager. A failed time request only shows a toast on the UI
 * thread.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.util.Log;

import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.ixlazo.wakeuprecog.model.bmob.MyUser;

import java.util.Date;

class ServerTimeListener extends QueryListener<Long> {

    final PayRunnable owner;
    final MyUser user;

    ServerTimeListener(PayRunnable owner, MyUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void done(Long serverDate, BmobException e) {
        if (e == null) {
            //获取云端的标准时间
            if (user.getVipdate() != null) {
                //会员已到期则从标准时间开始计算，未到期则在会员的日期上叠加时间
                if (serverDate*1000 > BmobDate.getTimeStamp(user.getVipdate().getDate())) {
                    // Server time comes in seconds, so it is scaled by 1000 to match millisecond
                    // timestamps. Example: server 1,000 s against an expiry of 500,000 ms gives
                    // 1,000,000 > 500,000, so the new expiry is 1,000,000 ms plus the duration
                    // times 1000.
                    user.setVipdate(new BmobDate(new Date(serverDate*1000 + owner.durationSeconds*1000)));
                } else {
                    // Example: a duration of 86,400 s moves an expiry that is still in the future
                    // exactly 86,400,000 ms later.
                    user.setVipdate(new BmobDate(new Date(BmobDate.getTimeStamp(user.getVipdate().getDate()) + owner.durationSeconds*1000)));
                    Log.i("", user.getVipdate().getDate() + "" + serverDate*1000);
                }
            } else {
                //没有会员日期，则从标准时间开始计算
                user.setVipdate(new BmobDate(new Date(serverDate*1000 + owner.durationSeconds*1000)));
            }

            AccountManager.getInstance().updateUser(new UserCallback(this), user);
        } else {
            owner.activity.runOnUiThread(new ShowErrorTask(this));
            Log.i("", e.getMessage() + "");
        }
    }
}
