package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * Schema tree field for the request input. It prompts the user to choose a message type until the
 * activity has an input element QName, then shows the generic message type label. Node text comes
 * from one lazily created FTLRequestReplySchemaLabelProvider.
 */
public class FTLRequestSimpleSchemaTreeField extends FTLSimpleSchemaTreeField {
	private FTLRequestReplySchemaLabelProvider labelProvider;
	public FTLRequestSimpleSchemaTreeField(Composite aParent, FTLRequestInputEditorSection aSection) {
		super(aParent, aSection);
	}

	@Override
	public String getTreeLabel(Object aElement) {
		if (aElement instanceof FTLRequestReply){
			FTLRequestReply fReq = (FTLRequestReply)aElement;
			// The prompt label appears only for a request-reply object with no input QName. Any
			// other element, or a set QName, gets the generic label.
			if(fReq.getInputElementQName() == null){
				return Messages.FTL_Schema_Editor_ChooseMessageType_label;
			} 
		 } 
		return Messages.FTL_Schema_Editor_MessageType_label;
	}
	
	@Override
	protected LabelProvider getLabelProvider(Object aInput) {
		// The provider is created on first use and then reused for every input; the argument is
		// ignored.
		if (labelProvider == null) {
			labelProvider = new FTLRequestReplySchemaLabelProvider();
		}
		return labelProvider;
	}
}
