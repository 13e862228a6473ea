/*
 * Stand-in for the TopOn ad SDK's rewarded video (not on Maven Central): no ad network is reached.
 * load makes a video ready at once; show uses it up in a full-screen dialog that reads "Ad", and
 * closing that dialog ends the play with its reward.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;

import java.util.Map;

public class ATRewardVideoAd {

	private ATRewardVideoListener listener;
	private boolean ready = false;

	public ATRewardVideoAd(Context context, String placementId) {
	}

	public void setLocalExtra(Map<String, Object> extra) {
	}

	public void setAdListener(ATRewardVideoListener listener) {
		this.listener = listener;
	}

	/**
	 * Ready at once and reported before returning; the SDK loads over the network first.
	 */
	public void load() {
		ready = true;
		listener.onRewardedVideoAdLoaded();
	}

	public boolean isAdReady() {
		return ready;
	}

	public void show(Activity activity, ATShowConfig showConfig) {
		if (!ready)
			return;
		ready = false;
		final ATAdInfo info = new ATAdInfo();
		new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
				.setMessage("Ad")
				.setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						listener.onRewardedVideoAdPlayEnd(info);
						listener.onReward(info);
						listener.onRewardedVideoAdClosed(info);
					}
				})
				.show();
		listener.onRewardedVideoAdPlayStart(info);
	}
}
