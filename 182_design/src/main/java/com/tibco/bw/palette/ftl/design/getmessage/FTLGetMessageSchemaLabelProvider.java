/*
 * Label provider for the schema tree that shows the fixed message label for an FTLGetMessage model
 * object and defers to the default schema labels for every other node.
 */
package com.tibco.bw.palette.ftl.design.getmessage;

import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class FTLGetMessageSchemaLabelProvider extends SchemaLabelProvider {

	@Override
	public String getText(Object element) {
		if(element instanceof FTLGetMessage){
			return Messages.FTL_Schema_Editor_Message_label;
		}
		return super.getText(element);
	}
	
}
