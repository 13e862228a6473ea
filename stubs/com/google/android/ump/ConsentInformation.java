/*
 * Stand-in for Google's User Messaging Platform consent state (not on Maven Central).
 */
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Fewer members than the real interface, which also declares getConsentStatus.
 */
public interface ConsentInformation {

	void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
			OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

	boolean isConsentFormAvailable();

	boolean canRequestAds();

	interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(@NonNull FormError formError);
	}
}
