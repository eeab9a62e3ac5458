/*
 * Handles the outcome of a key unlock request. A failure shows an "unlock failed, try again" toast
 * and leaves the dialog open. Success toasts, stores the list on the current user and dismisses
 * the dialog.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import cn.bmob.v3.BmobUser;

import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

import java.util.List;

class KeyUnlockCallback extends ResultCallback {
  final KeyDialog dialog;
  final List vipBeans;

  KeyUnlockCallback(KeyDialog dialog, List vipBeans) {
    this.dialog = dialog;
    this.vipBeans = vipBeans;
  }

  @Override
  protected void onError(Exception error) {
    super.onError(error);
    ActivityLauncher.showToast(dialog.context, "解锁失败，再试一下");
  }

  @Override
  protected void onSuccess(Object result) {
    super.onSuccess(result);
    ActivityLauncher.showToast(dialog.context, "解锁成功了");
    // The stored list is the one captured at construction; the request result is not read.
    BmobUser.getCurrentUser(MyUser.class).setVipbean(vipBeans);
    dialog.dialog.dismiss();
  }
}
