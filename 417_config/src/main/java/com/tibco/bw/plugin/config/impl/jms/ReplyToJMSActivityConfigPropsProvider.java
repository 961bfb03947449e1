package com.tibco.bw.plugin.config.impl.jms;

import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.jms.ReplyToJMSMsgConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Provides the values of configuration properties of the Reply To JMS Message activity (ReplyToJMSMsgConfigProps'
 * ids), under the names of the JMS palette's model of its reply: 11 the activity whose message it replies to, 12 its
 * message type, 13 its delivery mode (where the configured headers name none), 14 its expiration, 15 its priority,
 * 16 its JMS type and 17 its application properties.
 */
public class ReplyToJMSActivityConfigPropsProvider extends DefaultConfigPropsProvider implements ReplyToJMSMsgConfigProps {

	private static final JmsPackage JMS = JmsPackage.eINSTANCE;

	public ReplyToJMSActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private String get(EAttribute attribute) {
		return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(attribute.getName()));
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case REPLY_TO:
			return get(JMS.getReplyToJMSMessage_ReplyFor());
		case MESSAGE_TYPE:
			return get(JMS.getReplyToJMSMessage_MessageType());
		case DELIVERY_MODE:
			return get(JMS.getReplyToJMSMessage_DeliveryMode());
		case JMS_EXPIRATTION:
			return get(JMS.getReplyToJMSMessage_JmsExpiration());
		case PRIORITY:
			return get(JMS.getReplyToJMSMessage_Priority());
		case TYPE:
			return get(JMS.getReplyToJMSMessage_Type());
		case JMS_APPLICATION_PROPERTIES:
			return get(JMS.getReplyToJMSMessage_AppProps());
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}
}
