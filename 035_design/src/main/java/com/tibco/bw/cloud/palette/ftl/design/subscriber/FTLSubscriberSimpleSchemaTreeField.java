/*
 * Shows the FTL subscriber's output schema as a tree field in the output editor section. The tree
 * label asks the user to choose a message type while the subscriber has no output element QName,
 * and otherwise shows the plain message-type label. One label provider is created on first request
 * and reused for every object after that.
 */
package com.tibco.bw.cloud.palette.ftl.design.subscriber;

import com.tibco.bw.cloud.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

public class FTLSubscriberSimpleSchemaTreeField extends FTLSimpleSchemaTreeField {
	
	public FTLSubscriberSimpleSchemaTreeField(Composite parent, FTLSubscriberOutputEditorSection formObj) {
		super(parent, formObj);
	}
	
	/**
	 * Any object that is not an FTLSubscriber also gets the plain message-type label.
	 */
	public String getTreeLabel(Object obj) {
		String text = Messages.FTL_Schema_Editor_MessageType_label;
		if (obj instanceof FTLSubscriber) {
			QName outputElementType = ((FTLSubscriber) obj).getOutputElementQName();
			if (outputElementType == null) {
				text = Messages.FTL_Schema_Editor_ChooseMessageType_label;
			}
		}
		return text;
	}
	
	private FTLSubscriberSchemaLabelProvider labelProvider;
	protected LabelProvider getLabelProvider(Object obj) {
		if (labelProvider == null) {
			labelProvider = new FTLSubscriberSchemaLabelProvider();
		}
		return labelProvider;
	}

}
