/*
 * Supplies the publisher-specific labels for the input schema tree. The tree prompts the user to
 * choose a message type while the publisher has no input element QName, and shows the message-type
 * label once one is set.
 */
package com.tibco.bw.cloud.palette.ftl.design.publisher;

import com.tibco.bw.cloud.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

public class FTLPublisherSimpleSchemaTreeField extends FTLSimpleSchemaTreeField {

	private FTLPublisherSchemaLabelProvider labelProvider;

	public FTLPublisherSimpleSchemaTreeField(Composite parent, FTLPublisherInputEditorSection section) {
		super(parent, section);
	}

	@Override
	public String getTreeLabel(Object input) {
		if (input instanceof FTLPublisher && ((FTLPublisher) input).getInputElementQName() == null)
			return Messages.FTL_Schema_Editor_ChooseMessageType_label;
		else
			return Messages.FTL_Schema_Editor_MessageType_label;
	}
	
	@Override
	protected LabelProvider getLabelProvider(Object input) {
		// Created on first use and then reused for every input.
		if (labelProvider == null)
			labelProvider = new FTLPublisherSchemaLabelProvider();
		return labelProvider;
	}

}
