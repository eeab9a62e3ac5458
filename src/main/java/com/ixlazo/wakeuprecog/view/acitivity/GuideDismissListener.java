/*
 * When the guide overlay closes, hides the task's guide view and stores false under the isFirst
 * preference.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.ui.guide.GuideBuilder;

class GuideDismissListener implements GuideBuilder.Listener {
   final GuideTask task;

   GuideDismissListener(GuideTask task) {
      this.task = task;
   }

   @Override
   public void onDismiss() {
      this.task.activity.guide.setVisibility(View.GONE);
      PrefsHelper.getInstance().putBoolean("isFirst", false);
   }

   /**
    * Showing the guide needs no action.
    */
   @Override
   public void onShow() {
   }
}
