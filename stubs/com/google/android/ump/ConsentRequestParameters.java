/*
 * Stand-in for Google's User Messaging Platform request parameters (not on Maven Central): the
 * stand-in's update takes none.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

	private ConsentRequestParameters() {
	}

	public static class Builder {

		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
