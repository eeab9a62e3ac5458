package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.ClipboardManager;
import android.view.View;

class ContactLongClickListener implements View.OnLongClickListener {
   final AboutActivity activity;

   ContactLongClickListener(AboutActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onLongClick(View view) {
      ((ClipboardManager)this.activity.getSystemService("clipboard")).setText(this.activity.contact.getText().toString());
      return false;
   }
}
