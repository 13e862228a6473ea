/*
 * Stand-in for Google's User Messaging Platform consent form (not on Maven Central).
 */
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.Nullable;

public interface ConsentForm {

	void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

	interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(@Nullable FormError formError);
	}
}
