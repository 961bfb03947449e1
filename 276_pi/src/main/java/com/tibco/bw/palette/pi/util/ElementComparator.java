/*
 * Sorts PathSorter objects lexicographically by their path field; other types fail the casts.
 */
package com.tibco.bw.palette.pi.util;

import java.util.Comparator;

public class ElementComparator implements Comparator{

	public int compare(Object o1, Object o2) {
		PathSorter obj1 = (PathSorter) o1;
		PathSorter obj2 = (PathSorter) o2;
		return obj1.path.compareTo(obj2.path);
	}

}
