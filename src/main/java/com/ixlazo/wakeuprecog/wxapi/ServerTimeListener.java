/*
 * Grants or extends the VIP period after a successful WeChat payment, using the Bmob server clock
 * rather than the device clock. WXPayEntryActivity creates it with itself, and done reads the
 * activity's vipSeconds, updates the current user's VIP flags and expiry, then hands the user to
 * AccountManager with a VipUpdateCallback that finishes the activity. If the time query fails, the
 * activity is finished directly.
 */
package com.ixlazo.wakeuprecog.wxapi;

import android.content.Context;
import android.util.Log;

import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.presenter.ImageLoader;

import java.util.Date;

class ServerTimeListener extends QueryListener<Long> {

    /**
     * The payment activity; its vipSeconds must be loaded before the query runs, and
     * VipUpdateCallback reaches the activity through this field.
     */
    final WXPayEntryActivity activity;

    ServerTimeListener(WXPayEntryActivity wxPayEntryActivity) {
        this.activity = wxPayEntryActivity;
    }

    @Override
    public void done(Long aLong, BmobException e) {
        if(e==null){
            MyUser user = ImageLoader.getCurrentUser();
            // setVIP(true) is called only for a negative vipSeconds, as with the -1 default when
            // no duration was stored under AppConstants.vipSecondsKey; the expiry below is still
            // computed with that negative value.
            if(this.activity.vipSeconds<0){
                user.setVIP(true);
            }
            user.setVip1(true);
            if(user.getVipdate()!=null){
                // aLong is server time in seconds, so it is scaled to milliseconds to compare with
                // the stored expiry. A lapsed membership restarts from now: aLong 1,000 and
                // vipSeconds 60 give 1,000,000 + 60,000 = 1,060,000 ms.
                if(aLong * 1000L> BmobDate.getTimeStamp(user.getVipdate().getDate())){//已过期
                    user.setVipdate(new BmobDate(new Date(aLong * 1000L + this.activity.vipSeconds*1000L)));
                } else {//未过期
                    // An unexpired membership is extended from its current end, so remaining time
                    // is kept: an expiry of 1,200,000 ms plus 60 seconds becomes 1,260,000 ms.
                    user.setVipdate(new BmobDate(new Date(BmobDate.getTimeStamp(user.getVipdate().getDate()) + this.activity.vipSeconds*1000L)));
                    Log.i("",user.getVipdate().getDate()+""+aLong*1000L);
                }
            } else {
                // No expiry yet, so the period starts at the server time.
                user.setVipdate(new BmobDate(new Date(aLong * 1000L + this.activity.vipSeconds*1000L)));
            }

            ActivityLauncher.showToast((Context) this.activity, "");
            // The activity is not finished here; VipUpdateCallback finishes it whether the update
            // succeeds or fails.
            AccountManager.getInstance().updateUser(new VipUpdateCallback(this), user);
        } else {
            ActivityLauncher.showToast((Context) this.activity, "");
            this.activity.finish();
        }
    }
}
