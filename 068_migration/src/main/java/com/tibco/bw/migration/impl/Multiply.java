/*
 * Declares an empty public class with no fields or methods.
 */
package com.tibco.bw.migration.impl;

public class Multiply {

}
