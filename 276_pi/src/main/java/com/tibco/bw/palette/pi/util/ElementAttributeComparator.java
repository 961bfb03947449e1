/*
 * Orders AFElementAttributeSearchOutputRuntime objects by elementsName using String.compareTo. Any
 * other argument type fails the cast with ClassCastException, and a null name throws
 * NullPointerException.
 */
package com.tibco.bw.palette.pi.util;

import com.tibco.bw.palette.pi.runtime.AFElementAttributeSearchOutputRuntime;

import java.util.Comparator;

public class ElementAttributeComparator implements Comparator{

	public int compare(Object o1, Object o2) {
		AFElementAttributeSearchOutputRuntime obj1 = (AFElementAttributeSearchOutputRuntime) o1;
		AFElementAttributeSearchOutputRuntime obj2 = (AFElementAttributeSearchOutputRuntime) o2;
		return obj1.elementsName.compareTo(obj2.elementsName);
	}

}
