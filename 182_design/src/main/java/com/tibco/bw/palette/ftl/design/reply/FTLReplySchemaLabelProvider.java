/*
 * Label provider for the schema tree that shows a fixed message for an FTLReply node and defers
 * every other element to SchemaLabelProvider.
 */
package com.tibco.bw.palette.ftl.design.reply;

import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class FTLReplySchemaLabelProvider extends SchemaLabelProvider{

	
	@Override
	 public String getText(Object element) {
		 if(element instanceof FTLReply) {
			return Messages.FTL_Schema_Editor_Message_label;
		}
		
		return super.getText(element);
	 }

}
