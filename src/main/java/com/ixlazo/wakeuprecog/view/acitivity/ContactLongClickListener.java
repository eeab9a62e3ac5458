/*
 * Copies the text of AboutActivity's contact view to the system clipboard when the user
 * long-presses.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class ContactLongClickListener implements View.OnLongClickListener {
   final AboutActivity activity;

   ContactLongClickListener(AboutActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onLongClick(View view) {
      ((ClipboardManager)this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.activity.contact.getText().toString());
      // Returning false leaves the long press unconsumed, so a normal click can still be handled.
      return false;
   }
}
