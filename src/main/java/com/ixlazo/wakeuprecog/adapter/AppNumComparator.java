/*
 * Orders AppInfo items by ascending number, e.g. 2 sorts before 5, and equal numbers compare as
 * equal.
 */
package com.ixlazo.wakeuprecog.adapter;

import com.ixlazo.wakeuprecog.model.AppInfo;

import java.util.Comparator;

class AppNumComparator implements Comparator<AppInfo>{

    private final ApplistAdapter adapter;

    AppNumComparator(ApplistAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public int compare(AppInfo a1, AppInfo a2) {
        // Returns 1, 0 or -1 rather than a difference of the two numbers.
        if(a1.getNum()> a2.getNum()){
            return 1;
        }else if(a1.getNum()==a2.getNum()){
            return 0;
        }
        return -1;
    }
}
