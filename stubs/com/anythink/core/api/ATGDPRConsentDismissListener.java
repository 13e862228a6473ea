/*
 * Stand-in for the TopOn ad SDK's consent dialog listener (not on Maven Central).
 */
package com.anythink.core.api;

public interface ATGDPRConsentDismissListener {

	void onDismiss(ConsentDismissInfo dismissStatus);

	class ConsentDismissInfo {
	}
}
