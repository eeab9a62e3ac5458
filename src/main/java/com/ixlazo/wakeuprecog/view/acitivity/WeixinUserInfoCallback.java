/*
 * Reads the nickname and head image URL from a weixin user-info reply and stores them. It then
 * asks MineActivity to reload the user info and hides the activity's image view.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import org.json.JSONObject;

class WeixinUserInfoCallback extends ResultCallback {
   final MineActivity activity;

   WeixinUserInfoCallback(MineActivity activity) {
      this.activity = activity;
   }

   @Override
   protected void onError(Exception e) {
      // Errors go only to the base handler, and the stored values are left as they are.
      super.onError(e);
   }

   @Override
   protected void onSuccess(Object result) {
      super.onSuccess(result);

      try {
         JSONObject json = new JSONObject(String.valueOf(result));
         String nickname = json.getString("nickname");
         // fails, and so clears the openid, when the field is missing or not a number
         Integer.parseInt(json.get("").toString());
         String headImageUrl = json.getString("headimgurl");
         // Preferences are written only after every read above has succeeded, so a failure keeps
         // the old nickname and image URL.
         PrefsHelper.getInstance().putString("imageurl", headImageUrl);
         PrefsHelper.getInstance().putString("nickname", nickname);
         this.activity.refreshUserInfo();
         this.activity.image.setVisibility(View.GONE);
      } catch (Exception e) {
         PrefsHelper.getInstance().putString("openid", "");
         e.printStackTrace();
      }

   }
}
