package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Last step of an invite: the invited user was found and not yet invited.
 */
class InviteSendCallback extends ResultCallback {
  final InviteCheckCallback parent;

  final MyUser user;

  InviteSendCallback(InviteCheckCallback parent, MyUser user) {
    this.parent = parent;
    this.user = user;
  }

  @Override
  protected void onSuccess(Object bmobUser) {
    super.onSuccess(bmobUser);
    // A fresh list, so the current user's own list is not modified before the save.
    List<String> list=new ArrayList<>();
    list.addAll( UserPresenter.getCurrentUser().getInviteCodes());
    // The code stored is the id of the user that was looked up and checked, not the text field,
    // which a later edit or clipboard refill may have changed.
    list.add(user.getObjectId());
    AccountManager.getInstance().loginByAccount(parent.activity,user.getUsername(), UserPresenter.getCurrentUser().getUsername(), list,1, user.getCreatedAt(), UserPresenter.getCurrentUser().getCreatedAt(),new InviteCountCallback(this));
  }

  @Override
  protected void onError(Exception e) {
    super.onError(e);
    // Failures only show the exception message; nothing is saved.
    ActivityLauncher.showToast(parent.activity, e.getMessage());
  }
}
