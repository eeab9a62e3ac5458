/*
 * Handles the result of a request made from MineActivity. On failure it shows a message, logs out
 * the Bmob user and clears the stored openid; on success it asks the activity to reload the user
 * info.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import cn.bmob.v3.BmobUser;

import com.ixlazo.wakeuprecog.helper.message.MessageUtil;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class MineLogoutCallback extends ResultCallback {
   final MineActivity activity;

   MineLogoutCallback(MineActivity activity) {
      this.activity = activity;
   }

   @Override
   protected void onError(Exception e) {
      super.onError(e);
      MessageUtil.show(this.activity, "");
      BmobUser.logOut();
      // Clearing openid after logOut leaves neither a Bmob session nor a saved openid.
      PrefsHelper.getInstance().putString("openid", "");
   }

   @Override
   protected void onSuccess(Object result) {
      super.onSuccess(result);
      this.activity.refreshUserInfo();
   }
}
