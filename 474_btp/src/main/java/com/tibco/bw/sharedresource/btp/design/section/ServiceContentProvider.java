/*
 * Feeds a tree viewer a flat list: the viewer's input, when it is a collection, becomes the
 * top-level items, and no item ever has children or a parent.
 */
package com.tibco.bw.sharedresource.btp.design.section;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** The tree of service instances: the list that the service manager gave, without children. */
public class ServiceContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		// Any other input, null included, shows an empty tree.
		return inputElement instanceof Collection ? ((Collection<?>) inputElement).toArray() : new Object[0];
	}

	public Object[] getChildren(Object parentElement) {
		return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return false;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
