package com.tibco.bw.tools.migrator.v6.dialog;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Contents of the project selection tree: its input is the list of root models, each root's
 * children are the project paths it holds.
 */
public class BW5ProjectContentProvider implements ITreeContentProvider {

	private Collection<?> roots;

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		roots = newInput instanceof Collection ? (Collection<?>) newInput : null;
	}

	public Object[] getElements(Object inputElement) {
		return inputElement instanceof Collection ? ((Collection<?>) inputElement).toArray() : new Object[0];
	}

	public Object[] getChildren(Object parentElement) {
		return parentElement instanceof BW5ProjectModel ? ((BW5ProjectModel) parentElement).getAllProjects().toArray()
				: new Object[0];
	}

	/** A project path's parent is the root model that holds it. */
	public Object getParent(Object element) {
		if (element instanceof String && roots != null) {
			for (Object root : roots) {
				if (root instanceof BW5ProjectModel && ((BW5ProjectModel) root).getAllProjects().contains(element)) {
					return root;
				}
			}
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof BW5ProjectModel && !((BW5ProjectModel) element).getAllProjects().isEmpty();
	}
}
