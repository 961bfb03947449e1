/*
 * Publisher-specific schema tree field. It picks the root label depending on whether a message
 * type is set, and it uses a publisher label provider that is created once and reused.
 */
package com.tibco.bw.palette.eftl.design.publisheractivity;

import com.tibco.bw.palette.eftl.design.EFTLSimpleSchemaTreeField;
import com.tibco.bw.palette.eftl.design.Messages;
import com.tibco.bw.palette.eftl.model.eftl.PublisherActivity;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

public class PublisherActivitySimpleSchemaTreeField extends
		EFTLSimpleSchemaTreeField {

	private EFTLPublisherSchemaLabelProvider labelProvider;

	public PublisherActivitySimpleSchemaTreeField(Composite parent,
			PublisherActivityInputEditorSection section) {
		super(parent, section);
	}

	@Override
	public String getTreeLabel(Object rootItem) {
		if (rootItem instanceof PublisherActivity) {
			PublisherActivity ftlPublisher = (PublisherActivity) rootItem;
			// With no QName stored yet, the label prompts the user to choose a type. A set QName,
			// or a root that is not a PublisherActivity, gets the message-type label.
			if (ftlPublisher.getInputElementQName() == null) {
				return Messages.EFTL_Schema_Editor_ChooseMessageType_label;
			}
		}
		return Messages.EFTL_Schema_Editor_MessageType_label;
	}

	@Override
	protected LabelProvider getLabelProvider(Object inputData) {
		// Created on the first call and reused afterwards. The inputData argument is never read.
		if (labelProvider == null) {
			labelProvider = new EFTLPublisherSchemaLabelProvider();
		}
		return labelProvider;
	}
}
