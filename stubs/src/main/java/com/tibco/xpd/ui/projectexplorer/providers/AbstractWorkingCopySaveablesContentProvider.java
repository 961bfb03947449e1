// Stand-in for the designer's project explorer content provider of working-copy models: the tree
// contract handed on to the model's own provider (doGetChildren, doHasChildren, doGetParent), and
// the children it adds below workspace files (getPipelinedChildren).
package com.tibco.xpd.ui.projectexplorer.providers;

import java.util.Set;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public abstract class AbstractWorkingCopySaveablesContentProvider implements ITreeContentProvider {

	/** The kinds of special folder whose files the provider shows. */
	public abstract String[] getSpecialFolderKindInclusion();

	protected abstract boolean doHasChildren(Object element);

	protected abstract void doGetPipelinedChildren(Object parent, Set theCurrentChildren);

	protected abstract Object[] doGetChildren(Object parent);

	protected abstract Object doGetParent(Object element);

	/** Adds the model's nodes below a workspace element to the children the explorer already shows. */
	public void getPipelinedChildren(Object parent, Set theCurrentChildren) {
		doGetPipelinedChildren(parent, theCurrentChildren);
	}

	public Object[] getChildren(Object parent) {
		return doGetChildren(parent);
	}

	public Object[] getElements(Object input) {
		return doGetChildren(input);
	}

	public boolean hasChildren(Object element) {
		return doHasChildren(element);
	}

	public Object getParent(Object element) {
		return doGetParent(element);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
