/*
 * Declares an empty abstract base type with no members.
 */
package com.ht.ad;

abstract public class AdBase {

}
