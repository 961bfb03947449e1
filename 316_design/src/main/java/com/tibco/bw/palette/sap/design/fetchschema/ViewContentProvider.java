package com.tibco.bw.palette.sap.design.fetchschema;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The trees of the RFC/BAPI dialog: a list of RFCs, or of business objects whose methods are their
 * children once fetched.
 */
public class ViewContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		return inputElement instanceof Collection ? ((Collection<?>) inputElement).toArray() : new Object[0];
	}

	public Object[] getChildren(Object parentElement) {
		return parentElement instanceof BapiObject ? ((BapiObject) parentElement).getChildren().toArray() : new Object[0];
	}

	public Object getParent(Object element) {
		return element instanceof BapiObject ? ((BapiObject) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof BapiObject && !((BapiObject) element).getChildren().isEmpty();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
