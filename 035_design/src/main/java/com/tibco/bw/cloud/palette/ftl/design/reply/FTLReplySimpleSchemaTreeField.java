/*
 * Schema tree field for the reply's input editor. It titles the tree according to whether a
 * message type has been chosen and labels the nodes with FTLReplySchemaLabelProvider.
 */
package com.tibco.bw.cloud.palette.ftl.design.reply;

import com.tibco.bw.cloud.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * Customized SimpleSchemaTreeField.
 * 
 *
 */
public class FTLReplySimpleSchemaTreeField extends FTLSimpleSchemaTreeField {
    private FTLReplySchemaLabelProvider schemaLabelProvider;

    public FTLReplySimpleSchemaTreeField(Composite parent, FTLReplyInputEditorSection detailsSection) {
        super(parent, detailsSection);
    }

    public String getTreeLabel(Object input) {
        // A null input element QName means no type has been chosen yet, so the prompt to choose
        // one is shown. Any other input, including objects that are not an FTLReply, gets the
        // message-type title.
        if (input instanceof FTLReply && (((FTLReply) input).getInputElementQName() == null)) {
            return Messages.FTL_Schema_Editor_ChooseMessageType_label;
        } else {
            return Messages.FTL_Schema_Editor_MessageType_label;
        }
    }

    protected LabelProvider getLabelProvider(Object input) {
        // The provider is created on the first request and reused afterwards, so every call
        // returns the same instance whatever the input.
        if (schemaLabelProvider == null) {
            schemaLabelProvider = new FTLReplySchemaLabelProvider();
        }
        return schemaLabelProvider;
    }
}
