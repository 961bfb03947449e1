/*
 * Builds the general property page of the send short message activity, which holds a single
 * connection field. doCreateControl creates a property field for the SMPP connection shared
 * resource QName. initBindings binds it to the connection feature of SendShortMessage with the
 * factory's property target-to-model strategy and null for the other direction.
 */
package com.tibco.bw.palette.smpp.design.sendshortmessage;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smpp.model.resource.Messages;
import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppPackage;
import com.tibco.bw.tools.smpp.common.bean.PluginConstants;

import org.eclipse.swt.widgets.Composite;

/**
 * General Properties for Send Short Message
 */
public class SendShortMessageGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField connectionField;

	@Override
	protected Class<?> getModelClass() {
		return SendShortMessage.class;
	}

	@Override
	protected void initBindings() {

		getBindingManager().bind(connectionField, SmppPackage.Literals.SEND_SHORT_MESSAGE__CONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	}

	@Override
	protected Composite doCreateControl(Composite parent) {

		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(composite, Messages.SENDSHORTMESSAGE_CONNECTION, true);
		// The field is created with the QName of the SMPP connection shared resource, which ties
		// it to that resource type.
		connectionField = BWFieldFactory.getInstance().createPropertyField(
				composite, "Property", PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME);

		return composite;
	}

}
