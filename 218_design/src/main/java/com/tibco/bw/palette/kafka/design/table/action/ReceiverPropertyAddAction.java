/*
 * Adds rows to the additional-properties list of the section's input, cast to Receiver. The
 * inherited command flow creates the property and calls addAction inside the command.
 */
package com.tibco.bw.palette.kafka.design.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class ReceiverPropertyAddAction extends KeyValueAddAction {

	/**
	 * Constructor
	 * @param view
	 * @param name
	 * @param image
	 * @param toolTipsText
	 * @param model
	 */
	public ReceiverPropertyAddAction(final StructuredViewer view,
			final String name, final ImageDescriptor image,
			final String toolTipsText, final AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	@Override
	public void addAction(final KeyValueProperty property) {
		// Key and value start empty, so the new row shows blank cells in both columns until the
		// user edits them.
		property.setKey("");
		property.setValue("");
		((Receiver) activity.getInput()).getAdditonalProperties().add(property);
	}

}
