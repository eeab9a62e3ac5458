/*
 * Closes the permission dialog when the back key is released. If the activity on top of the stack
 * is the splash screen, the listener first starts the wake-up activity and finishes the splash.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixlazo.wakeuprecog.common.ActivityStack;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.view.acitivity.SplashActivity;

class PermissDialogKeyListener implements DialogInterface.OnKeyListener {
  final PermissDialog dialog;

  PermissDialogKeyListener(PermissDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
    // Back key released
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      if (ActivityStack.getInstance().getTopActivity().getClass().equals(SplashActivity.class)) {
        ActivityLauncher.startWakeUpActivity(dialog.activity);
        ActivityStack.getInstance().getTopActivity().finish();
      }
      dialog.dialog.dismiss();
    }
    // Returning false leaves the key event unconsumed, so normal back handling still runs
    // afterwards.
    return false;
  }
}
