/*
 * Schema tree field for the subscriber's output editor. The tree label asks the user to choose a
 * message type until an output element QName is set, and one label provider is created lazily and
 * reused.
 */
package com.tibco.bw.palette.ftl.design.subscriber;

import com.tibco.bw.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

public class FTLSubscriberSimpleSchemaTreeField extends FTLSimpleSchemaTreeField {
	private FTLSubscriberSchemaLabelProvider schemaLabelProvider;
	
	public FTLSubscriberSimpleSchemaTreeField(Composite parent, FTLSubscriberOutputEditorSection section) {
		super(parent, section);
	}

	public String getTreeLabel(Object bo) {
		// Only an FTLSubscriber with no output QName gets the "choose" label; any other object
		// gets the plain message type label.
		if (bo instanceof FTLSubscriber && 
				((FTLSubscriber)bo).getOutputElementQName() == null) {
			return Messages.FTL_Schema_Editor_ChooseMessageType_label;
		}
		return Messages.FTL_Schema_Editor_MessageType_label;
	}

	protected LabelProvider getLabelProvider(Object bo) {
		// Created on the first call and then returned for every object, whatever bo is.
		if(schemaLabelProvider == null) {
			schemaLabelProvider = new FTLSubscriberSchemaLabelProvider();
		}
		return schemaLabelProvider;
	}

}
