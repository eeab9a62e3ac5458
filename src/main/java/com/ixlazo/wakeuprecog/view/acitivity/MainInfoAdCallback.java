/*
 * Decides whether MainInfoActivity loads an ad once its object fetch returns. An Integer result of
 * zero or less triggers loadAd, and so does any fetch error.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.network.ResultCallback;

class MainInfoAdCallback extends ResultCallback {
	final MainInfoActivity activity;

	MainInfoAdCallback(MainInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onSuccess(Object obj) {
		super.onSuccess(obj);
		// The result must be a non-null Integer, because a null would fail on unboxing here.
		Integer time = (Integer) obj;
		if (time <= 0) {
			activity.loadAd();
		}
	}

	@Override
	protected void onError(Exception exception) {
		super.onError(exception);
		activity.loadAd();
	}
}
