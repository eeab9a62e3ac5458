/*
 * Turns the JSON reply of a weixin token request into a Bmob third-party auth built from openid,
 * access_token and expires_in, then passes it to MineActivity.loginWithThirdAuth.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import cn.bmob.v3.BmobUser;

import com.ixlazo.wakeuprecog.network.ResultCallback;

import org.json.JSONObject;

class ThirdUserAuthCallback extends ResultCallback {
   final MineActivity activity;

   ThirdUserAuthCallback(MineActivity activity) {
      this.activity = activity;
   }

   @Override
   protected void onError(Exception e) {
      // Errors go only to the base handler, and no login is attempted.
      super.onError(e);
   }

   @Override
   protected void onSuccess(Object result) {
      super.onSuccess(result);

      try {
         JSONObject json = new JSONObject(String.valueOf(result));
         String openid = json.getString("openid").trim();
         String accessToken = json.getString("access_token").trim();
         String expiresIn = json.getString("expires_in");
         // The argument order is platform, token, expiry, openid.
         BmobUser.BmobThirdUserAuth auth = new BmobUser.BmobThirdUserAuth("weixin", accessToken, expiresIn, openid);
         this.activity.loginWithThirdAuth(auth);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
