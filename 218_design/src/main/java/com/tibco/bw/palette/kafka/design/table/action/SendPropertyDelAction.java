/*
 * Removes rows from the additional-properties list of the section's input, cast to Send.
 * deleteAction runs once per selected property within the inherited single delete command.
 */
package com.tibco.bw.palette.kafka.design.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Send;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class SendPropertyDelAction extends KeyValueDeleteAction {

	/**
	 * Constructor
	 * @param view
	 * @param name
	 * @param image
	 * @param toolTipsText
	 * @param model
	 */
	public SendPropertyDelAction(final StructuredViewer view,
			final String name, final ImageDescriptor image,
			final String toolTipsText, final AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
	}

	/**
	 * Removal goes by the object, so a property missing from the list leaves it unchanged.
	 */
	@Override
	public void deleteAction(final KeyValueProperty property) {
		((Send) activity.getInput()).getAdditonalProperties().remove(property);
	}

}
