/*
 * Stand-in for Google Mobile Ads' adapter state (not on Maven Central): nothing reads it.
 */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
