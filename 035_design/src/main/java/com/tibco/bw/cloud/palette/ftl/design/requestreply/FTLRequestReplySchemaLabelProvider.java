/*
 * Schema label provider that shows the request-reply model object under a fixed message label and
 * passes every other element to the superclass text.
 */
package com.tibco.bw.cloud.palette.ftl.design.requestreply;

import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class FTLRequestReplySchemaLabelProvider extends SchemaLabelProvider {

	@Override
	public String getText(Object element) { 

		if (element instanceof FTLRequestReply) {
			return Messages.FTL_Schema_Editor_Message_label;
		} else {
			return super.getText(element);
		}

	}

}
