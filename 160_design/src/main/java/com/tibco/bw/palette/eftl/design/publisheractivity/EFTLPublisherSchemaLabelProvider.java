/*
 * Labels schema tree nodes. A PublisherActivity root gets the message label, and every other
 * object gets the standard schema label.
 */
package com.tibco.bw.palette.eftl.design.publisheractivity;

import com.tibco.bw.palette.eftl.design.Messages;
import com.tibco.bw.palette.eftl.model.eftl.PublisherActivity;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class EFTLPublisherSchemaLabelProvider extends SchemaLabelProvider {

	@Override
	public String getText(Object object) {
		if (object instanceof PublisherActivity) {
			return Messages.EFTL_Schema_Editor_Message_label;
		}
		return super.getText(object);
	}
}
