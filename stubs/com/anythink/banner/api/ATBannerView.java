/*
 * Stand-in for the TopOn ad SDK's banner view (not on Maven Central): no ad network is reached.
 * loadAd fills the view with a solid placeholder that reads "Ad"; destroy empties it.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class ATBannerView extends FrameLayout {

	private ATBannerListener listener;

	public ATBannerView(Context context) {
		super(context);
	}

	public void setPlacementId(String placementId) {
	}

	public void setBannerAdListener(ATBannerListener listener) {
		this.listener = listener;
	}

	public void setLocalExtra(Map<String, Object> extra) {
	}

	/**
	 * Calls onBannerLoaded before returning; the SDK loads over the network first.
	 */
	public void loadAd() {
		TextView placeholder = new TextView(getContext());
		placeholder.setText("Ad");
		placeholder.setTextColor(Color.WHITE);
		placeholder.setBackgroundColor(Color.parseColor("#1565C0"));
		placeholder.setGravity(Gravity.CENTER);
		removeAllViews();
		addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listener.onBannerLoaded();
	}

	public void destroy() {
		removeAllViews();
	}
}
