package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteSureClickListener extends DebouncingOnClickListener {
   final InviteActivity target;
   final InviteActivity$$ViewBinder binder;

   InviteSureClickListener(InviteActivity$$ViewBinder binder, InviteActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onViewClicked(view);
   }
}
