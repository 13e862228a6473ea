/*
 * Stand-in for the TopOn ad SDK's error (not on Maven Central): nothing reads it.
 */
package com.anythink.core.api;

public class AdError {
}
