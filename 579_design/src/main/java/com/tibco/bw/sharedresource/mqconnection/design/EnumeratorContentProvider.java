package com.tibco.bw.sharedresource.mqconnection.design;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/** Gives a viewer whose input is an enumeration class the literals of that enumeration. */
public class EnumeratorContentProvider implements IStructuredContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Class && ((Class<?>) inputElement).isEnum()) {
			return ((Class<?>) inputElement).getEnumConstants();
		}
		return new Object[0];
	}
}
