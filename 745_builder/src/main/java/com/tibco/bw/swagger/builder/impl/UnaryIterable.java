package com.tibco.bw.swagger.builder.impl;

import java.util.Iterator;

/**
 * Iterates over its single element; a null element makes it empty.
 */
public final class UnaryIterable<E> implements Iterable<E> {

	public UnaryIterable(E only) {
		thing = only;
	}

	@Override
	public Iterator<E> iterator() {
		return new UnaryIterator<E>(thing);
	}

	private final E thing;

}
