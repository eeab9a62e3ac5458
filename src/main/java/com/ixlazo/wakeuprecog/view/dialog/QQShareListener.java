/*
 * Receives QQ share results for the share dialog; cancel, completion and error are all ignored, so
 * a share has no follow-up here.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareListener implements IUiListener {
  final ShareDialog dialog;

  QQShareListener(ShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onComplete(Object response) {
  }

  @Override
  public void onError(UiError error) {
  }
}
