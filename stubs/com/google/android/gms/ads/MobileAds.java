/*
 * Stand-in for Google Mobile Ads' entry point (not on Maven Central): no ad network is reached.
 * Initialisation completes at once and reports this one adapter.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {

	private MobileAds() {
	}

	/**
	 * Calls the listener before returning; the real SDK calls back later.
	 */
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		final Map<String, AdapterStatus> adapters =
				Collections.<String, AdapterStatus>singletonMap(MobileAds.class.getName(), new AdapterStatus() {
				});
		listener.onInitializationComplete(new InitializationStatus() {
			@Override
			public Map<String, AdapterStatus> getAdapterStatusMap() {
				return adapters;
			}
		});
	}
}
