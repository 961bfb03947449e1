/*
 * Schema tree field for the reply input section: its label prompts for a message type until the
 * FTLReply has an input element QName, and it uses a reply-specific label provider.
 */
package com.tibco.bw.palette.ftl.design.reply;

import com.tibco.bw.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

public class FTLReplySimpleSchemaTreeField extends FTLSimpleSchemaTreeField {


	/**
	 * Created lazily on the first getLabelProvider call and reused for every later model.
	 */
	private FTLReplySchemaLabelProvider schemaLabelProvider;

	public FTLReplySimpleSchemaTreeField(Composite parent, FTLReplyInputEditorSection section) {
		super(parent, section);
	}

	@Override
	public String getTreeLabel(Object model) {
		// A model that is not an FTLReply falls back to the "message type" label, not the prompt.
		if(model instanceof FTLReply) {
			FTLReply ftlReply = (FTLReply) model;
			QName inputElementQName = ftlReply.getInputElementQName();
			if(inputElementQName == null) {
				return Messages.FTL_Schema_Editor_ChooseMessageType_label;
			} else {
				return Messages.FTL_Schema_Editor_MessageType_label;
			}
		}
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
