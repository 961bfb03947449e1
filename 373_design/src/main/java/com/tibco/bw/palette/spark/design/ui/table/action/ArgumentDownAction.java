/*
 * Adapts the base move-down action to argument tables by forwarding the clicked row to the
 * abstract downAction, which each subclass implements against its own model list.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Implements ArgumentDownAction  to move row down action
 * 
 */
public abstract class ArgumentDownAction extends BaseDownAction {
	public ArgumentDownAction(StructuredViewer viewer, String toolTipText,
			ImageDescriptor imageDescriptor, String objName,
			AbstractBWTransactionalSection TableFlowResponsePropertySection) {
		super(viewer, toolTipText, imageDescriptor, objName,
				TableFlowResponsePropertySection);
	}

	@Override
	public void execute(Object rowData) {
		// BaseDownAction.moveRowDown refreshes the viewer after this returns.
		downAction(rowData);
	}

	public abstract void downAction(Object rowData);
}
