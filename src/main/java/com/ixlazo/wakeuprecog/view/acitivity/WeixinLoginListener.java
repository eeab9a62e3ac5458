/*
 * After a Bmob login with weixin credentials succeeds, reads openid and access_token from the
 * result's weixin object, saves the openid, and asks MineActivity to fetch the weixin user info
 * with them.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.ixlazo.wakeuprecog.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinLoginListener extends LogInListener<JSONObject> {
   final MineActivity activity;

   WeixinLoginListener(MineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void done(JSONObject result, BmobException e) {
      // If login fails, nothing is saved or fetched.
      if(e == null) {
         try {
            String openid = result.getJSONObject("weixin").getString("openid").trim();
            String accessToken = result.getJSONObject("weixin").getString("access_token").trim();
            // The openid is saved only after both keys have been read, so a missing key leaves the
            // stored value unchanged.
            PrefsHelper.getInstance().putString("openid", openid);
            this.activity.fetchWeixinUserInfo(accessToken, openid);
         } catch (JSONException jsonException) {
            jsonException.printStackTrace();
         }
      }

   }
}
