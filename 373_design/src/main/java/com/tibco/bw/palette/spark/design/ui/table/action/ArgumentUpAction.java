/*
 * Adapts the base move-up action to argument tables by forwarding the clicked row to the abstract
 * upAction, which each subclass implements against its own model list.
 */
package com.tibco.bw.palette.spark.design.ui.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Implements ArgumentUpAction to move row up action
 * 
 */
public abstract class ArgumentUpAction extends BaseUpAction {

	public ArgumentUpAction(StructuredViewer viewer, String toolTipText,
			ImageDescriptor imageDescriptor, String objName,
			AbstractBWTransactionalSection TableFlowResponsePropertySection) {
		super(viewer, toolTipText, imageDescriptor, objName,
				TableFlowResponsePropertySection);
	}

	@Override
	public void execute(Object rowData) {
		// BaseUpAction.moveRowUp refreshes the viewer after this returns.
		upAction(rowData);
	}
	public abstract void upAction(Object rowData);

}
