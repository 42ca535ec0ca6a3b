/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixvoza.dshipin;

public class DataBindingTriggerClass {
}
