/*
 * Labels schema tree nodes: a SubscriberEventSource root gets the fixed message label, and every
 * other node gets the inherited schema label.
 */
package com.tibco.bw.palette.eftl.design.subscribereventsource;

import com.tibco.bw.palette.eftl.design.Messages;
import com.tibco.bw.palette.eftl.model.eftl.SubscriberEventSource;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class EFTLSubscriberSchemaLabelProvider extends SchemaLabelProvider {

	@Override
	public String getText(Object object) {
		if (object instanceof SubscriberEventSource) {
			return Messages.EFTL_Schema_Editor_Message_label;
		}
		return super.getText(object);
	}
}
