/*
 * Schema tree field for the get-message output editor that titles the tree by whether a message
 * type has been chosen and shows its nodes through the get-message label provider.
 */
package com.tibco.bw.palette.ftl.design.getmessage;

import com.tibco.bw.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

public class FTLGetMessageSimpleSchemaTreeField extends FTLSimpleSchemaTreeField {

	private FTLGetMessageSchemaLabelProvider labelProvider;

	public FTLGetMessageSimpleSchemaTreeField(Composite parent,
			FTLGetMessageOutputEditorSection section) {
		super(parent, section);
	}

	public String getTreeLabel(Object input) {
		if (input instanceof FTLGetMessage) {
			// The prompt to choose a type appears only for an FTLGetMessage with no output QName;
			// every other input gets the message-type title.
			if(((FTLGetMessage) input).getOutputElementQName() == null){
				return Messages.FTL_Schema_Editor_ChooseMessageType_label;
			}
		}
		return Messages.FTL_Schema_Editor_MessageType_label;
	}

	@Override
	protected LabelProvider getLabelProvider(Object viewer) {
		// The provider is created on first request and reused for this field; the viewer argument
		// is not used.
		if (labelProvider == null) {
			labelProvider = new FTLGetMessageSchemaLabelProvider();
		}
		return labelProvider;
	}


}
