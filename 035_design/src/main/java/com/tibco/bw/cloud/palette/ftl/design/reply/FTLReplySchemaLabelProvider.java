/*
 * Labels schema tree nodes: the FTLReply root gets a fixed message-editor label, and every other
 * node gets the default schema label.
 */
package com.tibco.bw.cloud.palette.ftl.design.reply;

import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

/**
 * Provide FTLReply related data.
 * 
 */
class FTLReplySchemaLabelProvider extends SchemaLabelProvider {

    public String getText(Object element) {
        if (element instanceof FTLReply) {
            return Messages.FTL_Schema_Editor_Message_label;
        }
        return super.getText(element);
    }

}
