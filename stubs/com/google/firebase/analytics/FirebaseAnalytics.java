/*
 * Stand-in for Firebase Analytics (not on Maven Central): no analytics server is reached; each
 * event and its values are written to the Android log under the tag "FirebaseAnalytics".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

	private FirebaseAnalytics() {
	}

	public static FirebaseAnalytics getInstance(Context context) {
		// A new object on each call; the SDK keeps one instance.
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params) {
		StringBuilder values = new StringBuilder();
		for (String key : params.keySet())
			values.append(' ').append(key).append('=').append(params.get(key));
		Log.i("FirebaseAnalytics", name + values);
	}
}
