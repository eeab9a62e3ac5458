/*
 * Final step of the invite chain. On success it rewrites the invited count from the current user's
 * invite-code list, and on error it shows the message as a toast.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.presenter.UserPresenter;

class InviteCountCallback extends ResultCallback {
  final InviteSendCallback parent;

  InviteCountCallback(InviteSendCallback parent) {
    this.parent = parent;
  }

  @Override
  protected void onSuccess(Object bmobUser) {
    super.onSuccess(bmobUser);
    // parent.parent walks through InviteSendCallback and then InviteCheckCallback to reach the
    // activity.
    parent.parent.activity.count.setText("已邀请"+ UserPresenter.getCurrentUser().getInviteCodes().size() + "人");
  }

  @Override
  protected void onError(Exception e) {
    super.onError(e);
    ActivityLauncher.showToast(parent.parent.activity, e.getMessage());
  }
}
