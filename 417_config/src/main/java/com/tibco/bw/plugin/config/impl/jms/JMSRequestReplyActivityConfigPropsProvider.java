package com.tibco.bw.plugin.config.impl.jms;

import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Provides the values of configuration properties of the JMS Queue and Topic Requestor activities
 * (JMSQueueRequestorConfigProps, JMSTopicRequestorConfigProps), under the names of the JMS palette's model of its
 * request-reply: 11 its connection (the JMS connection resource), 12 its queue or topic, 13 its message type, 14 its
 * delivery mode, 15 its expiration, 16 its priority, 17 its JMS type and 18 its application properties (resource).
 */
public class JMSRequestReplyActivityConfigPropsProvider extends DefaultConfigPropsProvider {

	private static final JmsPackage JMS = JmsPackage.eINSTANCE;

	private static final EAttribute[] ATTRIBUTES = { JMS.getJMSRequestReplyActivity_ConnectionReference(), JMS.getJMSRequestReplyActivity_DestinationName(),
			JMS.getJMSRequestReplyActivity_MessageType(), JMS.getJMSRequestReplyActivity_DeliveryMode(), JMS.getJMSRequestReplyActivity_JmsExpiration(),
			JMS.getJMSRequestReplyActivity_Priority(), JMS.getJMSRequestReplyActivity_JmsType(), JMS.getJMSRequestReplyActivity_AppProps() };

	public JMSRequestReplyActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId < 11 || propertyId > 18) {
			return super.getPropertyValueAsString(propertyId);
		}
		return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(ATTRIBUTES[propertyId - 11].getName()));
	}
}
