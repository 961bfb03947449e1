/*
 * Tree field for the request-reply output section. It prompts for a message type while the model's
 * output element QName is unset, and otherwise shows a "message type" label.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * Class which provides the Tree (viewer) which is displayed in the Output section of the Request Reply Activity
 * 
 *
 */

public class FTLReplySimpleSchemaTreeField extends FTLSimpleSchemaTreeField {
	
	/**
	 * Lazily created and shared across calls, like the reply-side field.
	 */
	private FTLReplySchemaLabelProvider schemaLabelProvider;
	public FTLReplySimpleSchemaTreeField(Composite parent, FTLReplyOutputEditorSection section) {
		super(parent, section);
	}
	
	@Override
	public String getTreeLabel(Object model) {
		if(model instanceof FTLRequestReply) {
			FTLRequestReply ftlReply = (FTLRequestReply) model;
			// Despite the local variable's name, this reads the output QName, the same feature the
			// output section binds to.
			QName inputElementQName = ftlReply.getOutputElementQName();
			if(inputElementQName == null) {
				return Messages.FTL_Schema_Editor_ChooseMessageType_label;
			} else {
				return Messages.FTL_Schema_Editor_MessageType_label;
			}
		}
		// Non-request-reply models always get the "message type" label.
		return Messages.FTL_Schema_Editor_MessageType_label;
	}

	@Override
	protected LabelProvider getLabelProvider(Object model) {
		if(schemaLabelProvider == null) {
			schemaLabelProvider = new FTLReplySchemaLabelProvider();
		}
		return schemaLabelProvider;
	}
	
}
