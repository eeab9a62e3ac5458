/*
 * Updates MineActivity after a user-info request. On failure it shows a message, logs the Bmob
 * user out and writes a preference. On success it sets the login flag to true, sets up the
 * feedback SDK with the current user's openid as nickname, and then fills the header views. Each
 * field is read again from ImageLoader.getCurrentUser().
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.bmob.v3.BmobUser;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.helper.message.MessageUtil;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.presenter.ImageLoader;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class MineUserInfoCallback extends ResultCallback {
   final MineActivity activity;

   MineUserInfoCallback(MineActivity activity) {
      this.activity = activity;
   }

   @Override
   protected void onError(Exception e) {
      super.onError(e);
      MessageUtil.show(this.activity, "");
      BmobUser.logOut();
      PrefsHelper.getInstance().putString("", "");
   }

   @Override
   protected void onSuccess(Object result) {
      MessageUtil.show(this.activity, "");
      PrefsHelper.getInstance().putString("", "");
      // This flag is written before any view is changed, so it is set even if a later step throws.
      PrefsHelper.getInstance().putBoolean(AppConstants.loginKey, true);
      FeedbackAPI.init(AppContext.getInstance(), "", "");
      FeedbackAPI.setUserNick(ImageLoader.getCurrentUser().getOpenid());
      this.activity.relate2.setVisibility(View.GONE);
      this.activity.imageLine.setVisibility(View.GONE);
      this.activity.imgAvatar.setVisibility(View.VISIBLE);
      // setCompoundDrawables draws a drawable only within the bounds it already has, so the badge
      // is given its minimum size first.
      Drawable vipBadge = this.activity.getResources().getDrawable(2131623967);
      vipBadge.setBounds(0, 0, vipBadge.getMinimumWidth(), vipBadge.getMinimumHeight());
      this.activity.relate2.setVisibility(View.GONE);
      // If isVIP is also true, the check that follows replaces this date text.
      if(ImageLoader.getCurrentUser().isVip1()) {
         MineActivity mine = this.activity;
         StringBuilder vipText = new StringBuilder();
         mine.vip.setText(vipText.append("").append(ImageLoader.getCurrentUser().getVipdate().getDate()).toString());
      }

      if(ImageLoader.getCurrentUser().isVIP()) {
         this.activity.vip.setText("");
      }

      MineActivity mine = this.activity;
      Drawable nameBadge;
      // The badge appears to the right of the name only when isVIP is true; otherwise the right
      // drawable is cleared with null.
      if(ImageLoader.getCurrentUser().isVIP()) {
         nameBadge = vipBadge;
      } else {
         nameBadge = null;
      }

      mine.tvName.setCompoundDrawables((Drawable)null, (Drawable)null, nameBadge, (Drawable)null);
      this.activity.userId.setText("" + ImageLoader.getCurrentUser().getOpenid());
      this.activity.tvName.setText(ImageLoader.getCurrentUser().getNickname());
      // The same image URL is loaded into both the header background and the avatar.
      ImageLoader.loadBackground(this.activity, ImageLoader.getCurrentUser().getImageurl(), this.activity.layHeader);
      ImageLoader.load(this.activity, ImageLoader.getCurrentUser().getImageurl(), this.activity.imgAvatar, 2131623947);
   }
}
