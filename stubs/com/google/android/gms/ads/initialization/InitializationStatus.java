/*
 * Stand-in for Google Mobile Ads' initialisation result (not on Maven Central).
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

	Map<String, AdapterStatus> getAdapterStatusMap();
}
