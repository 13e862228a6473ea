package com.ht.ad;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events through Firebase; getInstance must run before trackEvent.
 */
public class FireUtils {
	private static FirebaseAnalytics mFirebaseAnalytics = null;

	private FireUtils(){}

	public static FirebaseAnalytics getInstance(Context context) {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
		return mFirebaseAnalytics;
	}

	/**
	 * Logs an event named key, with kvalue under the parameter "value".
	 */
	public static void trackEvent(String key, String kvalue) {
		Bundle params = new Bundle();
		params.putString("value", kvalue);
		// mFirebaseAnalytics stays null until getInstance runs, so calling trackEvent first throws
		// a NullPointerException.
		mFirebaseAnalytics.logEvent(key, params);
	}
}
