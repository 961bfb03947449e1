/*
 * Labels schema tree nodes: a request-reply configuration node shows the fixed message label, and
 * every other node falls back to the base provider's text.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class FTLRequestReplySchemaLabelProvider extends SchemaLabelProvider {
	@Override
	public String getText(Object aElement) {
	     if (aElement instanceof FTLRequestReply) {
		      return Messages.FTL_Schema_Editor_Message_label;
		    }
		    return super.getText(aElement);
	}
}
