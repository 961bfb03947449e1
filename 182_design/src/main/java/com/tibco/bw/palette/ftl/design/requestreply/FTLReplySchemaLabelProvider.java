/*
 * Label provider that shows a fixed message label for a request-reply model and defers to the
 * default schema labels for all other tree nodes.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class FTLReplySchemaLabelProvider extends SchemaLabelProvider{

	@Override
	public String getText(Object element) {
		if(element instanceof FTLRequestReply) {
			return Messages.FTL_Schema_Editor_Message_label;
		}
		return super.getText(element);
	}

}
