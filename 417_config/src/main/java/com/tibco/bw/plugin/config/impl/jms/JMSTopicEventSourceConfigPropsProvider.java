package com.tibco.bw.plugin.config.impl.jms;

import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Provides the values of configuration properties of the JMS Topic Subscriber process starter, under the names of the
 * JMS palette's model of its receiver: 11 its connection (the JMS connection resource), 12 its topic, 13 its message
 * type, 14 whether it subscribes durably, 15 its subscription's name, 16 whether it leaves out its connection's own
 * messages, 17 its acknowledge mode, 18 its message selector, 19 its application properties (resource) and 20 its
 * receive timeout.
 */
public class JMSTopicEventSourceConfigPropsProvider extends DefaultConfigPropsProvider {

	private static final JmsPackage JMS = JmsPackage.eINSTANCE;

	public JMSTopicEventSourceConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private static ExpandedName name(EAttribute attribute) {
		return ExpandedName.makeName(attribute.getName());
	}

	public String getPropertyValueAsString(byte propertyId) {
		EAttribute attribute;
		switch (propertyId) {
		case 11:
			attribute = JMS.getJMSReceiverConfiguration_ConnectionReference();
			break;
		case 12:
			attribute = JMS.getJMSReceiverConfiguration_DestinationName();
			break;
		case 13:
			attribute = JMS.getJMSReceiverConfiguration_MessageType();
			break;
		case 15:
			attribute = JMS.getJMSReceiver_SubscriptionName();
			break;
		case 17:
			attribute = JMS.getJMSReceiverConfiguration_AckMode();
			break;
		case 18:
			attribute = JMS.getJMSReceiverConfiguration_MessageSelector();
			break;
		case 19:
			attribute = JMS.getJMSReceiverConfiguration_AppPropsReference();
			break;
		case 20:
			attribute = JMS.getJMSReceiver_ReceiveTimeout();
			break;
		default:
			return super.getPropertyValueAsString(propertyId);
		}
		return XiChild.getString(actReport.getActivity().getConfigParms(), name(attribute));
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case 14:
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(), name(JMS.getJMSReceiver_DurableSubscriber()), false);
		case 16:
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(), name(JMS.getJMSReceiver_IsNoLocal()), false);
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}
}
