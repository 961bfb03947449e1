// Stand-in for the older engine's collection utilities: only what the project calls.
package com.tibco.util.coll;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class Iterators {

	private Iterators() {
	}

	/** One iterator over the given ones, each in turn. */
	public static Iterator combine(final Iterator[] iterators) {
		return new Iterator() {
			private int i;

			public boolean hasNext() {
				while (i < iterators.length && !iterators[i].hasNext()) {
					i++;
				}
				return i < iterators.length;
			}

			public Object next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				return iterators[i].next();
			}
		};
	}
}
