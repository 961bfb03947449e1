/*
 * Orders search output rows alphabetically by element name, comparing the elementsName strings of
 * two JDBCAFSearchElementWithAttributeOutput objects.
 */
package com.tibco.bw.palette.pijdbc.util;

import com.tibco.bw.palette.pijdbc.runtime.output.JDBCAFSearchElementWithAttributeOutput;

import java.util.Comparator;

/**
 * Sorts the Elements in AfSearchElementWithAttribute output elements
 * 
 */
public class ElementAttributeComparator implements Comparator {

	@Override
	/**
	 * Sort the elements.
	 */
	public int compare(Object first, Object second) {

		// Any argument of another type throws ClassCastException here.
		JDBCAFSearchElementWithAttributeOutput o1 = (JDBCAFSearchElementWithAttributeOutput) first;
		JDBCAFSearchElementWithAttributeOutput o2 = (JDBCAFSearchElementWithAttributeOutput) second;

		// String.compareTo is case-sensitive, so "Zone" sorts before "area"; a null elementsName
		// throws NullPointerException.
		return o1.elementsName.compareTo(o2.elementsName);
	}

}
