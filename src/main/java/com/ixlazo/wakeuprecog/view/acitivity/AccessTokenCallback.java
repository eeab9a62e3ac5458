/*
 * Handles the reply to an access-token request for MineActivity. It reads access_token from the
 * JSON result and uses it to request a ticket, whose reply goes to a TicketCallback linked back to
 * this callback.
 */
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
         String token = json.getString("access_token").trim();
         HttpUtil.get("https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=" + token + "&type=2", new TicketCallback(this));
      } catch (JSONException e) {
         // If the reply is malformed or has no access_token key, the error is only logged and no
         // ticket request is sent.
         e.printStackTrace();
      }

   }
}
