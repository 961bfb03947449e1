/*
 * Labels the FTLPublisher root node of the schema tree with a fixed message, and leaves every
 * other element to the base SchemaLabelProvider.
 */
package com.tibco.bw.palette.ftl.design.publisher;

import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class FTLPublisherSchemaLabelProvider extends SchemaLabelProvider {
	@Override
	public String getText(final Object element) {
		if (element instanceof FTLPublisher) {
			return Messages.FTL_Schema_Editor_Message_label;
		} else {
			return super.getText(element);
		}
	}

}
