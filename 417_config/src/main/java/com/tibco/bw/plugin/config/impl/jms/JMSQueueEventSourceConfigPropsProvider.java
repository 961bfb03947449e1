package com.tibco.bw.plugin.config.impl.jms;

import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Provides the values of configuration properties of the JMS Queue Receiver process starter, under the names of the
 * JMS palette's model of its receiver: 11 its connection (the JMS connection resource), 12 its queue, 13 its message
 * type, 14 its acknowledge mode, 15 its message selector, 16 its application properties (resource), 17 its receive
 * timeout and 20 its most sessions.
 */
public class JMSQueueEventSourceConfigPropsProvider extends DefaultConfigPropsProvider {

	private static final JmsPackage JMS = JmsPackage.eINSTANCE;

	public JMSQueueEventSourceConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private String get(EAttribute attribute) {
		return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(attribute.getName()));
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case 11:
			return get(JMS.getJMSReceiverConfiguration_ConnectionReference());
		case 12:
			return get(JMS.getJMSReceiverConfiguration_DestinationName());
		case 13:
			return get(JMS.getJMSReceiverConfiguration_MessageType());
		case 14:
			return get(JMS.getJMSReceiverConfiguration_AckMode());
		case 15:
			return get(JMS.getJMSReceiverConfiguration_MessageSelector());
		case 16:
			return get(JMS.getJMSReceiverConfiguration_AppPropsReference());
		case 17:
			return get(JMS.getJMSReceiver_ReceiveTimeout());
		case 20:
			return get(JMS.getJMSReceiver_MaxSessions());
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}
}
