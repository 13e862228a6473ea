/*
 * Stand-in for Google's User Messaging Platform (not on Maven Central): no consent server is
 * reached. The form is a plain dialog with one button; pressing it answers the form, which the
 * app's preferences keep, and from then on ads may be requested.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class UserMessagingPlatform {

	private static final String ANSWERED = "answered";

	private UserMessagingPlatform() {
	}

	public interface OnConsentFormLoadSuccessListener {
		void onConsentFormLoadSuccess(@NonNull ConsentForm consentForm);
	}

	public interface OnConsentFormLoadFailureListener {
		void onConsentFormLoadFailure(@NonNull FormError formError);
	}

	private static SharedPreferences answers(Context context) {
		return context.getSharedPreferences("user_messaging_platform", Context.MODE_PRIVATE);
	}

	public static ConsentInformation getConsentInformation(final Context context) {
		return new ConsentInformation() {
			/**
			 * No server is asked, so the update always succeeds.
			 */
			@Override
			public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
					OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
					OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
				onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
			}

			@Override
			public boolean isConsentFormAvailable() {
				// Always true here; the SDK reports whether a form is configured for this app.
				return true;
			}

			@Override
			public boolean canRequestAds() {
				return answers(context).getBoolean(ANSWERED, false);
			}
		};
	}

	public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener,
			OnConsentFormLoadFailureListener onConsentFormLoadFailureListener) {
		// Succeeds before returning here; the SDK fetches the form over the network and calls back
		// later.
		onConsentFormLoadSuccessListener.onConsentFormLoadSuccess(new ConsentForm() {
			@Override
			public void show(final Activity activity, final OnConsentFormDismissedListener onConsentFormDismissedListener) {
				new AlertDialog.Builder(activity)
						.setMessage("Consent to personalised ads")
						.setPositiveButton("Consent", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								answers(activity).edit().putBoolean(ANSWERED, true).commit();
							}
						})
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								onConsentFormDismissedListener.onConsentFormDismissed(null);
							}
						})
						.show();
			}
		});
	}

	/**
	 * Shows the form only while it is unanswered; otherwise the listener hears back at once.
	 */
	public static void loadAndShowConsentFormIfRequired(final Activity activity,
			final ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
		if (getConsentInformation(activity).canRequestAds()) {
			onConsentFormDismissedListener.onConsentFormDismissed(null);
			return;
		}
		loadConsentForm(activity, new OnConsentFormLoadSuccessListener() {
			@Override
			public void onConsentFormLoadSuccess(@NonNull ConsentForm consentForm) {
				consentForm.show(activity, onConsentFormDismissedListener);
			}
		}, null);
	}
}
