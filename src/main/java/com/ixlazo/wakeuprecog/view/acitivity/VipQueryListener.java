package com.ixlazo.wakeuprecog.view.acitivity;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.presenter.ImageLoader;

/**
 * Receives the server time from a Bmob query and sets the current user's vip1 flag by comparing
 * that time with the user's VIP expiry date.
 */
class VipQueryListener extends QueryListener<Long> {
   final MineActivity activity;

   VipQueryListener(MineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void done(Long serverTime, BmobException e) {
      MyUser user = ImageLoader.getCurrentUser();
      // Nothing changes unless a user is logged in and has a VIP date.
      if(BmobUser.isLogin() && user.getVipdate() != null) {
         if(e == null) {
            // Server time is in seconds and is scaled to milliseconds; 1000 s becomes 1000000 ms.
            // vip1 is set true when the expiry timestamp is at or after that value.
            if(BmobDate.getTimeStamp(user.getVipdate().getDate()) >= serverTime.longValue() * 1000L) {
               user.setVip1(true);
            } else {
               user.setVip1(false);
            }
         } else {
            // A failed query sets vip1 to false instead of keeping the old value.
            user.setVip1(false);
         }
      }

   }
}
