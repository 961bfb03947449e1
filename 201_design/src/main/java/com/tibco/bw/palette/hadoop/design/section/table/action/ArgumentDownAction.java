/*
 * Moves a table row down by passing the row object from execute straight to the abstract
 * downAction, which makes the model change; BaseDownAction's moveRowDown calls execute and then
 * refreshes the viewer.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class ArgumentDownAction extends BaseDownAction {
	public ArgumentDownAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	public void execute(Object rowData) {
		downAction(rowData);
	}
	
	public abstract void downAction(Object rowData);
}
