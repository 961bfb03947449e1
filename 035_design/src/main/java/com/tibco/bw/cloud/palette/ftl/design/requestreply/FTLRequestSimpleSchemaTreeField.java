/*
 * Supplies the request input's schema tree with its labels: it prompts for a message type until
 * the request-reply element has an input element QName, and it reuses one lazily created
 * request-reply label provider.
 */
package com.tibco.bw.cloud.palette.ftl.design.requestreply;

import com.tibco.bw.cloud.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

public class FTLRequestSimpleSchemaTreeField extends FTLSimpleSchemaTreeField {

    public FTLRequestSimpleSchemaTreeField(final Composite parent, final FTLRequestInputEditorSection editableActivitySection) {
        super(parent, editableActivitySection);
    }

    private FTLRequestReplySchemaLabelProvider labelProvider;

    @Override
    public String getTreeLabel(final Object element) {
        if (element instanceof FTLRequestReply) {
            final FTLRequestReply eleRef = (FTLRequestReply) element;
            // A null input QName means no type is chosen yet; any other element, including null,
            // falls through to the plain message type label.
            if (eleRef.getInputElementQName() == null) {
                return Messages.FTL_Schema_Editor_ChooseMessageType_label;
            }
        }
        return Messages.FTL_Schema_Editor_MessageType_label;
    }

    @Override
    protected LabelProvider getLabelProvider(final Object element) {
        // Built on first call and then reused, whatever element is passed.
        if (null == labelProvider) {
            labelProvider = new FTLRequestReplySchemaLabelProvider();
        }
        return labelProvider;
    }
}
