/*
 * Stand-in for Google's User Messaging Platform error (not on Maven Central): nothing reads it.
 */
package com.google.android.ump;

public class FormError {
}
