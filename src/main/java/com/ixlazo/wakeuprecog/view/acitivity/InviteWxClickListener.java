package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteWxClickListener extends DebouncingOnClickListener {
   final InviteActivity target;
   final InviteActivity$$ViewBinder binder;

   InviteWxClickListener(InviteActivity$$ViewBinder binder, InviteActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onViewClicked(view);
   }
}
