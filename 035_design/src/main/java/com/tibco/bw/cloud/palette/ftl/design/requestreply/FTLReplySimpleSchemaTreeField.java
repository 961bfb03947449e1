/*
 * Schema tree field for the reply message; its tree label depends on whether an output element
 * QName is set, and it reuses one label provider that gives the model root a fixed name.
 */
package com.tibco.bw.cloud.palette.ftl.design.requestreply;

import com.tibco.bw.cloud.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

public class FTLReplySimpleSchemaTreeField extends FTLSimpleSchemaTreeField {

    private FTLReplySchemaLabelProvider labelProvider;

    public FTLReplySimpleSchemaTreeField(
            Composite parent,
            FTLReplyOutputEditorSection propertySection) {
        super(parent, propertySection);
    }

    @Override
    public String getTreeLabel(Object object) {
        // An FTLRequestReply with no output QName yet gets the choose-a-type prompt; one with a
        // QName, or any other object, gets the message-type label.
        if (object instanceof FTLRequestReply) {
            FTLRequestReply outputElementQName = (FTLRequestReply) object;
            if (outputElementQName.getOutputElementQName() == null)
                return Messages.FTL_Schema_Editor_ChooseMessageType_label;
            else
                return Messages.FTL_Schema_Editor_MessageType_label;
        }
        return Messages.FTL_Schema_Editor_MessageType_label;
    }

    @Override
    protected LabelProvider getLabelProvider(Object input) {
        // Created lazily on the first call and then returned for every later call, so the input
        // argument is ignored.
        if (labelProvider == null) {
            labelProvider = new FTLReplySchemaLabelProvider();
        }
        return labelProvider;
    }

}
