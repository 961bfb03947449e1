// Stand-in for the designer's combo tree viewer: a JFace tree viewer over the drop-down tree of a
// combo tree field (held, not extended: the tree viewer's class carries an API-tools annotation
// that the build's annotation processing would have to find for a subclass).
package com.tibco.bw.design.field.viewer;

import com.tibco.bw.design.internal.util.CustomComboTreeField;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Composite;

public class CustomComboTreeViewer {

	private final CustomComboTreeField treeField;
	private final TreeViewer viewer;

	public CustomComboTreeViewer(Composite parent, int style) {
		treeField = new CustomComboTreeField(parent, style);
		viewer = new TreeViewer(treeField.getTree());
	}

	/** A viewer showing its items with the label provider (none: their text). */
	public CustomComboTreeViewer(Composite parent, int style, org.eclipse.jface.viewers.ILabelProvider labelProvider) {
		this(parent, style);
		if (labelProvider != null) {
			viewer.setLabelProvider(labelProvider);
		}
	}

	public CustomComboTreeField getControl() {
		return treeField;
	}

	public void setAutoExpandLevel(int level) {
		viewer.setAutoExpandLevel(level);
	}

	public CustomComboTreeField getTreeField() {
		return treeField;
	}

	/** The picked items, a tree selection. */
	public ISelection getSelection() {
		return viewer.getSelection();
	}

	public void setSelection(ISelection selection, boolean reveal) {
		viewer.setSelection(selection, reveal);
	}

	public void setContentProvider(IContentProvider contentProvider) {
		viewer.setContentProvider(contentProvider);
	}

	public void setLabelProvider(IBaseLabelProvider labelProvider) {
		viewer.setLabelProvider(labelProvider);
	}

	public void setInput(Object input) {
		viewer.setInput(input);
	}

	public void addFilter(ViewerFilter filter) {
		viewer.addFilter(filter);
	}
}
