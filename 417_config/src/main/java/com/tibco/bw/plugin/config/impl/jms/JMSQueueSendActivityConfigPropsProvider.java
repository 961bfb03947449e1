package com.tibco.bw.plugin.config.impl.jms;

import com.tibco.bw.palette.jms.model.jms.JmsPackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Provides the values of configuration properties of the JMS Queue Sender activity, under the names of the JMS
 * palette's model of its sender: 11 its connection (the JMS connection resource), 12 its queue, 13 its message type,
 * 14 its reply queue, 15 its delivery mode (where the configuration has none, the sender's migrator reads it from
 * the configured headers), 16 its expiration, 17 its priority, 18 its JMS type, 19 its application properties
 * (resource) and 20 whether it sends outside the job's transaction.
 */
public class JMSQueueSendActivityConfigPropsProvider extends DefaultConfigPropsProvider {

	private static final JmsPackage JMS = JmsPackage.eINSTANCE;

	public JMSQueueSendActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private String get(EAttribute attribute) {
		return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(attribute.getName()));
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case 11:
			return get(JMS.getJMSSenderActivityConfiguration_ConnectionReference());
		case 12:
			return get(JMS.getJMSSenderActivityConfiguration_DestinationName());
		case 13:
			return get(JMS.getJMSSenderActivityConfiguration_MessageType());
		case 14:
			return get(JMS.getJMSSenderActivityConfiguration_ReplyToQueue());
		case 15:
			return get(JMS.getJMSSenderActivityConfiguration_DeliveryMode());
		case 16:
			return get(JMS.getJMSSenderActivityConfiguration_JmsExpiration());
		case 17:
			return get(JMS.getJMSSenderActivityConfiguration_Priority());
		case 18:
			return get(JMS.getJMSSenderActivityConfiguration_Type());
		case 19:
			return get(JMS.getJMSSenderActivityConfiguration_AppPropertiesReference());
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		if (propertyId == 20) {
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName(JMS.getJMSSenderActivityConfiguration_OverrideTx().getName()), false);
		}
		return super.getPropertyValueAsBoolean(propertyId);
	}
}
