package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The choices of the environment section's system radio group: the SAP system types it is given,
 * in their order.
 */
public class SystemContentProvider implements IStructuredContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		return inputElement instanceof Object[] ? (Object[]) inputElement : new Object[0];
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
