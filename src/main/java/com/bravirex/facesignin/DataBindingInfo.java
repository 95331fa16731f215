/*
 * Declares DataBindingInfo, an empty public class with no members at all.
 */
package com.bravirex.facesignin;

public class DataBindingInfo {
}
