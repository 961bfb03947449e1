/*
 * Orders string table rows with String.compareTo, ascending for NAME_ASC and descending for
 * NAME_DESC.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

class MultiCheckTableViewerSorter extends ViewerSorter {
	
	/**
	 * The sign of sortType picks the direction: NAME sorts ascending and -NAME sorts descending.
	 */
	private static final int NAME = 1;

	public static final MultiCheckTableViewerSorter NAME_ASC = new MultiCheckTableViewerSorter(
			NAME);
	public static final MultiCheckTableViewerSorter NAME_DESC = new MultiCheckTableViewerSorter(
			-NAME);

	private int sortType;

	private MultiCheckTableViewerSorter(int sortType) {
		this.sortType = sortType;
	}

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		// Elements must be Strings, or the cast throws.
		String o1 = (String) e1;
		String o2 = (String) e2;
		switch (sortType) {
		case NAME:
			return (o1.compareTo(o2));
		case -NAME:
			return (o2.compareTo(o1));
		}
		return 0;
	}
}
