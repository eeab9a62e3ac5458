/*
 * Orders Mainlist items by ascending id, returning 1, 0 or -1; e.g. id 3 sorts before id 7.
 */
package com.ixlazo.wakeuprecog.adapter;

import com.ixlazo.wakeuprecog.model.bmob.Mainlist;

import java.util.Comparator;

class MainlistIdComparator implements Comparator<Mainlist> {

    private final MainItemAdapter adapter;

    MainlistIdComparator(MainItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Mainlist o1, Mainlist o2) {
        if(o1.getId()>o2.getId()){
            return 1;
        }else if(o1.getId()==o2.getId()){
            return 0;
        }
        return -1;
    }
}
