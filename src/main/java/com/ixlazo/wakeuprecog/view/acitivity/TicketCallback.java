/*
 * Handles the ticket reply in the chain started by AccessTokenCallback. It reads the ticket and
 * signs a query string built from a random nonce, the current time and the ticket. It then either
 * shows QR image bytes already held in AppContext, or calls diffDevOAuth.auth with the nonce,
 * timestamp and signature.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.ScreenUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

class TicketCallback extends ResultCallback {
   final AccessTokenCallback tokenCallback;

   TicketCallback(AccessTokenCallback tokenCallback) {
      this.tokenCallback = tokenCallback;
   }

   @Override
   protected void onSuccess(Object result) {
      super.onSuccess(result);

      try {
         String ticket = (new JSONObject(String.valueOf(result))).getString("ticket");
         // For example, a UUID such as 123e4567-e89b-12d3-a456-426614174000 becomes
         // 123E4567E89B12D3A456426614174000: 32 hex characters, upper case, with no dashes.
         String nonce = UUID.randomUUID().toString().replace("-", "").toUpperCase();
         // The timestamp is in milliseconds. The same value is signed and later passed to auth as
         // a string, so the two match.
         long timestamp = System.currentTimeMillis();
         String signSource = String.format("appid=%s&noncestr=%s&sdk_ticket=%s&timestamp=%s", "", nonce, ticket, timestamp);
         String signature = ScreenUtils.sign(signSource);
         // When bytes are pending, they are decoded and shown in the activity's image view, and
         // auth is not started.
         if(AppContext.getInstance().pendingBytes != null) {
            this.tokenCallback.activity.Qrcode.setVisibility(View.VISIBLE);
            byte[] qrBytes = AppContext.getInstance().pendingBytes;
            Bitmap qrBitmap = BitmapFactory.decodeByteArray(qrBytes, 0, AppContext.getInstance().pendingBytes.length);
            this.tokenCallback.activity.image.setImageBitmap(qrBitmap);
         } else {
            this.tokenCallback.activity.diffDevOAuth.auth("", "snsapi_userinfo,snsapi_login", nonce, "" + timestamp, signature, this.tokenCallback.activity);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
