/*
 * Stand-in for the TopOn ad SDK's ad description (not on Maven Central): nothing reads it.
 */
package com.anythink.core.api;

public class ATAdInfo {
}
