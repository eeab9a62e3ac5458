/*
 * Passes a ButterKnife-debounced click to MusiclistActivity.onViewClicked, together with the view
 * that was clicked.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MusicListClickListener extends DebouncingOnClickListener {
   final MusiclistActivity target;
   final MusiclistActivity$$ViewBinder binder;

   MusicListClickListener(MusiclistActivity$$ViewBinder binder, MusiclistActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      // The view is forwarded unchanged as the handler's argument.
      this.target.onViewClicked(view);
   }
}
