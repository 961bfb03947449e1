/*
 * Declares one compareTo method that takes any object and returns an int ordering.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

public interface Comparator {
	public int compareTo(Object other);
}
