/*
 * Supplies a JFace viewer with the children of resources; a RootResource answers with
 * getAllChildList while any other resource answers with getChildren.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class AbstractResourceFlatContentProvider implements ITreeContentProvider {

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

	/**
	 * Top-level elements use the same lookup as children, so the input object itself is not shown,
	 * only what it returns.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/**
	 * Input that is neither a RootResource nor an AbstractResource raises ClassCastException.
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof RootResource) {
			return ((RootResource) parentElement).getAllChildList().toArray();
		} else {
			return ((AbstractResource) parentElement).getChildren().toArray();
		}
	}

	/**
	 * Casts without a check, so every element must be an AbstractResource.
	 */
	public Object getParent(Object element) {
		return ((AbstractResource) element).getParentResource();
	}

	/**
	 * Follows the same branch as getChildren so expand markers agree with the children the viewer
	 * later fetches.
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof RootResource) {
			return !((RootResource) element).getAllChildList().isEmpty();
		} else {
			return !((AbstractResource) element).getChildren().isEmpty();
		}
	}

}
