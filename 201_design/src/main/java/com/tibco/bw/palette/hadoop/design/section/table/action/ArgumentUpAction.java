/*
 * Moves a table row up by passing the row object from execute straight to the abstract upAction,
 * which makes the model change; BaseUpAction's moveRowUp calls execute and then refreshes the
 * viewer.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class ArgumentUpAction extends BaseUpAction {
	public ArgumentUpAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	public void execute(Object rowData) {
		upAction(rowData);
	}
	
	public abstract void upAction(Object rowData);
}
