/*
 * First callback of the invite chain. Given the user fetched for the entered code, it shows a
 * toast and stops if that user was already invited. Otherwise it queries by the user's android id
 * and passes itself and the user to InviteSendCallback. Errors are shown as toasts.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;

class InviteCheckCallback extends ResultCallback {
  final InviteActivity activity;

  InviteCheckCallback(InviteActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onSuccess(Object bmobUser) {
    super.onSuccess(bmobUser);
    MyUser user= (MyUser) bmobUser;
    if (user.isInvite())
    {
      ActivityLauncher.showToast(activity, "好友已经被邀请过了");
      return;
    }
    if(!user.isInvite()){
      AccountManager.getInstance().queryByAndroidId(new InviteSendCallback(this,user),user.getAndroidid());
    }
  }

  @Override
  protected void onError(Exception e) {
    super.onError(e);
    ActivityLauncher.showToast(activity, e.getMessage());
  }
}
