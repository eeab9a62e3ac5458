/*
 * Passes the result of MainInfoActivity's account query to the RecyclerView adapter that onCreate
 * creates alongside the query.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.adapter.MainInfoAdapter;
import com.ixlazo.wakeuprecog.network.ResultCallback;

import java.util.List;

 class AdapterRefreshCallback extends ResultCallback {

	final MainInfoActivity activity;
	final MainInfoAdapter adapter;

	 AdapterRefreshCallback(MainInfoActivity activity, MainInfoAdapter adapter) {
	  super();
		this.activity = activity;
		this.adapter = adapter;

	}

	@Override
	protected void onSuccess(Object obj) {
		super.onSuccess(obj);
		// This is a raw cast, so a result that is not a List throws ClassCastException here.
		adapter.updateInfoList((List) obj);
	}

}
