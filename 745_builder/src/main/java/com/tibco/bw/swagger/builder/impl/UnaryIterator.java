/*
 * Iterator over at most one element, where null stands for no element.
 */
package com.tibco.bw.swagger.builder.impl;

import java.util.Iterator;

public final class UnaryIterator<E> implements Iterator<E> {

	public UnaryIterator(E only) {
		thing = only;
	}

	@Override
	public boolean hasNext() {
		if(thing != null)
			return true;
		
		return false;
	}

	@Override
	public E next() {
		// Clears the slot, so a later call returns null.
		E toret = thing;
		thing = null;
		return toret;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	private E thing;
	
}
