/*
 * Stand-in for the TopOn ad SDK's interstitial (not on Maven Central): no ad network is reached.
 * load makes an ad ready at once; show uses it up in a full-screen dialog that reads "Ad".
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;

public class ATInterstitial {

	private ATInterstitialListener listener;
	private boolean ready = false;

	public ATInterstitial(Context context, String placementId) {
	}

	public void setAdListener(ATInterstitialListener listener) {
		this.listener = listener;
	}

	/**
	 * Ready at once and reported before returning; the SDK loads over the network first.
	 */
	public void load() {
		ready = true;
		listener.onInterstitialAdLoaded();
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
						listener.onInterstitialAdClose(info);
					}
				})
				.show();
		listener.onInterstitialAdShow(info);
	}
}
