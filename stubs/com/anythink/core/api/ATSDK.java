/*
 * Stand-in for the TopOn ad SDK's entry point (not on Maven Central): no ad network is reached.
 * The GDPR consent dialog is a plain dialog with one button.
 */
package com.anythink.core.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ATSDK {

	private ATSDK() {
	}

	/**
	 * Does nothing here; the SDK starts up with this app ID and key.
	 */
	public static void init(Context context, String appId, String appKey) {
	}

	/**
	 * The listener hears of the dialog when it is dismissed, however that happens.
	 */
	public static void showGDPRConsentDialog(Context context, final ATGDPRConsentDismissListener listener) {
		new AlertDialog.Builder(context)
				.setMessage("GDPR consent")
				.setPositiveButton("OK", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						listener.onDismiss(new ATGDPRConsentDismissListener.ConsentDismissInfo());
					}
				})
				.show();
	}
}
