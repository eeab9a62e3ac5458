/*
 * A linear layout manager for ActivityWakeUp that always reports it cannot scroll vertically, so
 * its RecyclerView never scrolls vertically.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class WakeUpLayoutManager extends LinearLayoutManager {
   final ActivityWakeUp activity;

   WakeUpLayoutManager(ActivityWakeUp activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public boolean canScrollVertically() {
      return false;
   }
}
