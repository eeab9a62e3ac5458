/*
 * Shows a list queried by the intent action and, for some users, one native express ad in the
 * container view. onCreate binds the views and starts the list query, whose callback fills the
 * adapter. If the user is neither VIP nor vip1 and the isPermiss preference is true, onCreate also
 * fetches an object whose result decides, through MainInfoAdCallback, whether loadAd runs. The ad
 * then moves through the NativeExpressADListener callbacks. onADLoaded puts the first returned ad
 * into the container and renders it, onADClosed empties and hides the container, and onDestroy
 * frees whichever ad view is current.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.os.Bundle;
import com.ixlazo.wakeuprecog.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.adapter.MainInfoAdapter;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.presenter.ImageLoader;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class MainInfoActivity extends BaseFragmentActivity implements
		NativeExpressAD.NativeExpressADListener {

	@Bind(R.id.title)
	TextView title;
	@Bind(2131296301)
	LinearLayout backLine;
	@Bind(2131296637)
	TextView textHeadTitle;
	@Bind(2131296550)
	ImageView save;
	@Bind(2131296478)
	ImageView message;
	@Bind(2131296461)
	View line;
	@Bind(2131296457)
	LinearLayout layoutHeader;
	@Bind(2131296538)
	RecyclerView recyclerView;
	@Bind(2131296335)
	FrameLayout container;

	private NativeExpressAD expressAd; // 加载广告
	private NativeExpressADView expressAdView;// 展示广告
	private int adHeight = -2;
	/**
	 * One listener instance is shared by every video ad this activity shows. onADLoaded attaches
	 * it only when the pattern type is 2.
	 */
	private NativeExpressMediaListener mediaListener = new AdVideoListener(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131492901);
		// This must follow setContentView, since the binder looks the views up in the inflated
		// layout.
		ButterKnife.bind(this);
		// The intent action is used both as the screen title and as the query key below.
		title.setText(getIntent().getAction());
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		MainInfoAdapter adapter = new MainInfoAdapter(this,
				new ArrayList<>());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// The list stays empty until this query succeeds and the callback hands its result to the
		// adapter.
		AccountManager.getInstance().queryByQueryKey(getIntent().getAction(),
				new AdapterRefreshCallback(this, adapter));
		// The ad check needs all three conditions. The isPermiss flag defaults to false, so when
		// no flag is stored there is no fetch and no ad.
		if (!ImageLoader.getCurrentUser().isVIP()
				&& !ImageLoader.getCurrentUser().isVip1()
				&& PrefsHelper.getInstance().getBoolean("isPermiss", false)) {
			AccountManager.getInstance().fetchObjectById("stZzKKKj",
					new MainInfoAdCallback(this));
		}
	}

	@OnClick({ 2131296301, 2131296550 })
	public void onViewClicked(View view) {
		// These two ids are the ones the view binder attaches to backLine and save.
		switch (view.getId()) {
		case 2131296301:
			finish();
			break;
		case 2131296550:
			handleSave();
			break;
		}
	}

	/**
	 * Called from MainInfoAdCallback; requests a single ad, with video autoplay policy 0 and muted.
	 */
	final void loadAd() {
		// Each call builds a fresh NativeExpressAD with this activity as its listener, so the
		// results arrive in onADLoaded or onNoAD.
		try {
			expressAd = new NativeExpressAD(this, createAdSize(),
					"YOUR_GDT_APP_ID", AppConstants.nativePosId, this);
			expressAd.setVideoOption(new VideoOption.Builder()
					.setAutoPlayPolicy(0)
					.setAutoPlayMuted(true).build());
			// getMaxVideoDuration returns 0, and that is the value passed here.
			expressAd.setMaxVideoDuration(getMaxVideoDuration());
			expressAd.loadAD(1);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放NativeExpressADView的资源
		if (expressAdView != null) {
			expressAdView.destroy();
		}
	}

	@Override
	public void onADClicked(NativeExpressADView nativeExpressADView) {
		Log.i("xinxi", "onADClicked");
	}

	@Override
	public void onADExposure(NativeExpressADView nativeExpressADView) {
		Log.i("xinxi", "onADExposure");
	}

	/**
	 * The width is fixed at -1, and only the height comes from adHeight, which starts at -2.
	 */
	private ADSize createAdSize() {
		return new ADSize(-1, adHeight);
	}

	@Override
	public void onADLoaded(List<NativeExpressADView> adList) {
		Log.i("xinxi", "onADLoaded: " + adList.size());
		// 释放前一个展示的NativeExpressADView的资源
		if (expressAdView != null) {
			// Without this, a second onADLoaded would overwrite the field and leave the earlier
			// view undestroyed, since onDestroy frees only the current one.
			expressAdView.destroy();
		}
		// onADClosed leaves the container GONE, so a later load has to make it visible again.
		if (container.getVisibility() != View.VISIBLE) {
			container.setVisibility(View.VISIBLE);
		}
		// Clearing any earlier ad leaves the container holding just the new one.
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}
		// 保证只展示返回的第一个广告
		expressAdView = adList.get(0);
		Log.i("xinxi",
				"onADLoaded, video info: " + describeAd(expressAdView));
		// 2: video ad
		if (expressAdView.getBoundData().getAdPatternType() == 2) {
			expressAdView.setMediaListener(mediaListener);
		}
		// render follows addView. Its outcome arrives in onRenderSuccess or onRenderFail, which
		// only log it.
		container.addView(expressAdView);
		expressAdView.render();
	}

	@Override
	public void onNoAD(AdError adError) {
		// Nothing is retried, so the container keeps whatever it showed before.
		Log.i("xinxi",
				String.format("onNoAD, error code: %d, error msg: %s",
						adError.getErrorCode(), adError.getErrorMsg()));
	}

	@Override
	public void onADClosed(NativeExpressADView nativeExpressADView) {
		Log.i("xinxi", "onADClosed");
		// !!!释放NativeExpressADView的资源
		if (container != null && container.getChildCount() > 0) {
			// expressAdView is not destroyed here. onDestroy or the next onADLoaded still frees
			// it.
			container.removeAllViews();
			container.setVisibility(View.GONE);
		}
	}

	@Override
	public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
		Log.i("xinxi", "onADLeftApplication");
	}

	@Override
	public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
		Log.i("xinxi", "onADOpenOverlay");
	}

	@Override
	public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
		Log.i("xinxi", "onADCloseOverlay");
	}

	@Override
	public void onRenderFail(NativeExpressADView nativeExpressADView) {
		Log.i("xinxi", "onRenderFail");
	}

	@Override
	public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
		Log.i("xinxi", "onRenderSuccess");
	}

	private int getMaxVideoDuration() {
		return 0;
	}

	/**
	 * Builds a log text such as title:T,desc:D,patternType:1 and appends video details only for
	 * pattern type 2. It returns null when no data is bound, and the log line then shows null.
	 */
	private String describeAd(NativeExpressADView ad) {
		AdData targetAdData = ad.getBoundData();
		if (targetAdData != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("title:");
			sb.append(targetAdData.getTitle()).append(",");
			sb.append("desc:");
			sb.append(targetAdData.getDesc()).append(",");
			sb.append("patternType:");
			sb.append(targetAdData.getAdPatternType());
			if (targetAdData.getAdPatternType() == 2) {
				sb.append(", video info: ");
				sb.append(describeVideoPlayer(targetAdData
						.getProperty(AdData.VideoPlayer.class)));
			}
			return sb.toString();
		}
		return null;
	}

	/**
	 * Formats the player as {state:S,duration:D,position:P}. A null player gives null, which
	 * describeAd's StringBuilder appends as the text null.
	 */
	String describeVideoPlayer(AdData.VideoPlayer videoPlayer) {
		if (videoPlayer != null) {
			return new StringBuilder().append("{").append("state:")
					.append(videoPlayer.getVideoState()).append(",")
					.append("duration:").append(videoPlayer.getDuration())
					.append(",").append("position:")
					.append(videoPlayer.getCurrentPosition()).append("}")
					.toString();
		}
		return null;
	}
}
