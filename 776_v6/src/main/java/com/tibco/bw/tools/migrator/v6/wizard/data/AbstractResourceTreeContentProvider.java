package com.tibco.bw.tools.migrator.v6.wizard.data;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree view: each resource shows its display children, the folders and processes that the loader
 * kept (folders without processes are left out).
 */
public class AbstractResourceTreeContentProvider implements ITreeContentProvider {

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

	/**
	 * The input element itself is never shown, only its children.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		return ((AbstractResource) parentElement).getDisplayChildren().toArray();
	}

	public Object getParent(Object element) {
		return ((AbstractResource) element).getParentResource();
	}

	public boolean hasChildren(Object element) {
		return !((AbstractResource) element).getDisplayChildren().isEmpty();
	}

}
