package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Tip;

import java.util.List;

/**
 * Picking an input suggestion puts its name in the search box, keeps its point as the chosen
 * location and searches for it.
 */
class TipItemClickListener implements AdapterView.OnItemClickListener {
    final NavActivity activity;
    final List<Tip> tips;

    TipItemClickListener(NavActivity activity, List<Tip> tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tip tip = tips.get(position);
        activity.searchText.setText(tip.getName());
        if (tip.getPoint() != null) {
            activity.location = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
        }
        activity.searchFromInput();
    }
}
