package com.tibco.bw.sharedresource.bigqueryconnection.design.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Toggle of the master tree's order: checked, the entries show sorted alphabetically by their
 * labels; unchecked, in the order of the model.
 */
public class SortAction extends Action {

	private final StructuredViewer viewer;

	public SortAction(StructuredViewer viewer, String toolTip, ImageDescriptor image) {
		super(toolTip, IAction.AS_CHECK_BOX);
		this.viewer = viewer;
		setToolTipText(toolTip);
		setImageDescriptor(image);
	}

	@Override
	public void run() {
		viewer.setComparator(isChecked() ? new ViewerComparator() : null);
	}
}
