/*
 * Compares plan entries by id; the pay dialog's plan callback sorts with it, so the lowest id
 * becomes the preselected option.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import com.ixlazo.wakeuprecog.model.bmob.FristInfor;

import java.util.Comparator;

// Sorts entries by ascending id.
class FristInforIdComparator implements Comparator<FristInfor> {
  final PayChannelCallback owner;

  FristInforIdComparator(PayChannelCallback owner) {
    this.owner = owner;
  }

  @Override
  public int compare(FristInfor first, FristInfor second) {
    if (first.getId() > second.getId()) {
      return 1;
    } else {
      // Equal ids give 0, and ids 3 and 5 give -1.
      return first.getId() == second.getId() ? 0 : -1;
    }
  }
}
