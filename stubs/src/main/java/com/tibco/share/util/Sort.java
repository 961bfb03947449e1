// Stand-in for the older engine's sorting helpers.
package com.tibco.share.util;

import java.util.Arrays;
import java.util.Comparator;

public final class Sort {

	private Sort() {
	}

	/** Sorts the items by their text, in ascending order. */
	public static void byName(Object[] items) {
		Arrays.sort(items, Comparator.comparing(String::valueOf));
	}
}
