package com.tibco.bw.palette.googlecs.design.gcsobject;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * The choices of the upload type radio group: the elements of the array that is its input.
 */
public class SystemContentProvider implements IStructuredContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		return inputElement instanceof Object[] ? (Object[]) inputElement : new Object[0];
	}
}
