/*
 * Stand-in for the TopOn ad SDK's interstitial listener (not on Maven Central).
 */
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATInterstitialListener {

	void onInterstitialAdShow(ATAdInfo entity);

	void onInterstitialAdClicked(ATAdInfo entity);

	void onInterstitialAdLoadFail(AdError adError);

	void onInterstitialAdLoaded();

	void onInterstitialAdClose(ATAdInfo entity);

	void onInterstitialAdVideoError(AdError adError);

	void onInterstitialAdVideoStart(ATAdInfo entity);

	void onInterstitialAdVideoEnd(ATAdInfo entity);
}
