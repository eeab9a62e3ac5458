/*
 * Saves the access_token from a JSON reply under the batoken preference, for ActivityWakeUp.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class WakeUpTokenCallback extends ResultCallback {
   final ActivityWakeUp activity;

   WakeUpTokenCallback(ActivityWakeUp activity) {
      this.activity = activity;
   }

   @Override
   protected void onSuccess(Object result) {
      // The base handler runs before parsing, even when the reply later fails to parse.
      super.onSuccess(result);

      try {
         JSONObject json = new JSONObject((String)result);
         String accessToken = json.getString("access_token");
         PrefsHelper.getInstance().putString("batoken", accessToken);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
