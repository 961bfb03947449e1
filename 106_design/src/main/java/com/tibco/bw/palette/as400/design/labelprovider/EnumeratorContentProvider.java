package com.tibco.bw.palette.as400.design.labelprovider;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** The constants of the enumeration class that a choice viewer is given as its input, in their order. */
public final class EnumeratorContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		return inputElement instanceof Class && ((Class<?>) inputElement).isEnum()
				? ((Class<?>) inputElement).getEnumConstants() : new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
