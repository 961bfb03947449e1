/*
 * Provides the schema tree field for the subscriber output editor. Its root label depends on
 * whether an output type has been chosen, and node labels come from the subscriber label provider.
 */
package com.tibco.bw.palette.eftl.design.subscribereventsource;

import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;
import com.tibco.bw.palette.eftl.design.EFTLSimpleSchemaTreeField;
import com.tibco.bw.palette.eftl.design.Messages;
import com.tibco.bw.palette.eftl.model.eftl.SubscriberEventSource;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * @see com.tibco.bw.design.field.SimpleSchemaTreeField
 */
public class SubscriberSimpleSchemaTreeField  extends EFTLSimpleSchemaTreeField {

	private EFTLSubscriberSchemaLabelProvider labelProvider;

	public SubscriberSimpleSchemaTreeField(Composite parent, AbstractInlineSchemaSection section) {
		super(parent, section);
	}

	@Override
	public String getTreeLabel(Object rootItem) {
		if (rootItem instanceof SubscriberEventSource) {
			SubscriberEventSource eftlSubscriber = (SubscriberEventSource) rootItem;
			// Example: a new subscriber with no output QName shows the choose-message-type prompt.
			// Once a QName is set, or for any other root object, the plain message-type label is
			// shown.
			if(eftlSubscriber.getOutputElementQName() == null) {
				return Messages.EFTL_Schema_Editor_ChooseMessageType_label;
			}
		}
		
		return Messages.EFTL_Schema_Editor_MessageType_label;
	}
	
	protected LabelProvider getLabelProvider(Object inputData) {
		// The provider is created on the first request and reused for every later call; inputData
		// is not used.
		if (labelProvider == null) {
			labelProvider = new EFTLSubscriberSchemaLabelProvider();
		}
		return labelProvider;
	}

}
