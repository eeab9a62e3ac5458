package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.network.HttpUtil;
import com.ixlazo.wakeuprecog.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenCallback extends ResultCallback {
   final MineActivity activity;

   AccessTokenCallback(MineActivity activity) {
      this.activity = activity;
   }

   @Override
   protected void onSuccess(Object result) {
      super.onSuccess(result);

      try {
         JSONObject json = new JSONObject(String.valueOf(result));
         StringBuilder query = new StringBuilder();
         String token = json.getString("access_token").trim();
         String tokenQuery = query.append(token).append("&type=2").toString();
         StringBuilder url = (new StringBuilder()).append("https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=");
         HttpUtil.get(url.append(tokenQuery).toString(), new TicketCallback(this));
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
