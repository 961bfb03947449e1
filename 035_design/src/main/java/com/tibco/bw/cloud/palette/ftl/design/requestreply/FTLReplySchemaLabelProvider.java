/*
 * Schema label provider for the reply tree that gives the request-reply model object a fixed
 * message label and defers every other element to the superclass.
 */
package com.tibco.bw.cloud.palette.ftl.design.requestreply;

import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class FTLReplySchemaLabelProvider extends SchemaLabelProvider {

    @Override
    public String getText(Object element) {

        if (element instanceof FTLRequestReply) {
            return Messages.FTL_Schema_Editor_Message_label;
        } else {
            return super.getText(element);
        }

    }

}
