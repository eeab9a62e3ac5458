/*
 * Connects NavActivity's view fields to views found in the given source and wires the confirm
 * button's click handler; unbind clears the same four fields. bind looks up each required view by
 * integer id, casts it to the field's type and assigns it. The last lookup also attaches a
 * NavSureClickListener, so clicks reach the activity.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;

public class NavActivity$$ViewBinder<T extends NavActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        target.searchText = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, 2131296448, "field 'searchText'"), 2131296448, "field 'searchText'");
        target.searchButton = (Button) finder.castView((View) finder.findRequiredView(source, 2131296561, "field 'searchButton'"), 2131296561, "field 'searchButton'");
        target.mapView = (MapView) finder.castView((View) finder.findRequiredView(source, 2131296474, "field 'mapView'"), 2131296474, "field 'mapView'");
        // The found view is kept in a local because it both fills the sure field and receives the
        // click listener.
        view = (View) finder.findRequiredView(source, 2131296618, "field 'sure' and method 'onViewClicked'");
        target.sure = (Button) finder.castView((View) view, 2131296618, "field 'sure'");
        view.setOnClickListener(new NavSureClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to its views once unbinding
        // happens.
        target.searchText = null;
        target.searchButton = null;
        target.mapView = null;
        target.sure = null;
    }
}
