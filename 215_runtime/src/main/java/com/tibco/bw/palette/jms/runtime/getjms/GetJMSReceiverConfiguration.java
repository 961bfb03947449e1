/*
 * Turns a GetJMSQueueMessage activity model into a ReceiverConfiguration for one consumer on a
 * queue that is neither durable nor transacted. The destination, selector, connection reference,
 * message type and default map-element flag come from the model. The session counts, the timeout
 * and the transaction, manual-ack and no-local flags are fixed values. Only the acknowledge mode
 * is translated, and modes that JMS does not define are resolved through a JMSProviderHelper OSGi
 * service.
 */
package com.tibco.bw.palette.jms.runtime.getjms;

import com.tibco.bw.jms.shared.JMSCommonActivator;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.palette.jms.model.jms.AckMode;
import com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage;
import com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper;

import javax.jms.Session;

import org.osgi.framework.ServiceReference;

public class GetJMSReceiverConfiguration implements ReceiverConfiguration {

	private GetJMSQueueMessage config = null;

	public GetJMSReceiverConfiguration(GetJMSQueueMessage config) {
		this.config = config;
	}
	
	@Override
	public ConnectionDomain getMessagingStyle() {
		return ConnectionDomain.QUEUE;
	}

	@Override
	public String getMessageType() {
		return config.getMessageType().getLiteral();
	}

	public boolean isTransacted() {
		return false;
	}
	
	@Override
	public int getAckMode() {
		// The AUTO, CLIENT and DUPS_OK modes map straight to javax.jms.Session constants. Any
		// other mode literal is passed to the provider helper, and if no helper service is
		// registered the result is Session.SESSION_TRANSACTED.
		if (config.getAckMode() == AckMode.AUTO) {
			return Session.AUTO_ACKNOWLEDGE;
		} else if (config.getAckMode() == AckMode.CLIENT) {
			return Session.CLIENT_ACKNOWLEDGE;
		} else if (config.getAckMode() == AckMode.DUPS_OK) {
			return Session.DUPS_OK_ACKNOWLEDGE;
		} else {
			ServiceReference<JMSProviderHelper> reference = JMSCommonActivator.getContext().getServiceReference(JMSProviderHelper.class);
			if (reference != null) {
				JMSProviderHelper helper = JMSCommonActivator.getContext().getService(reference);
				// Releasing the service in finally ungets the reference even when getCustomAckMode
				// throws.
				try {
					return helper.getCustomAckMode(config.getAckMode().getLiteral());
				} finally {
					JMSCommonActivator.getContext().ungetService(reference);
				}
			}
			return Session.SESSION_TRANSACTED;
		}
	}
	
	public boolean isManualAck() {
		return false;
	}
	
	public int getMaxSessions() {
		return 1;
	}
	
	public int getNumSessionsToCreate() {
		return 1;
	}
	
	public boolean isQueue() {
		return true;
	}
	
	public String getSelector() {
		return config.getMessageSelector();
	}
	
	public String getDestinationName() {
		return config.getDestinationName();
	}
	
	public boolean isDurable() {
		return false;
	}
	
	public String getSubscriptionName() {
		return null;
	}
	
	public boolean isNoLocal() {
		return false;
	}
	
	public String getConnectionReference() {
		return config.getConnectionReference();
	}

	/**
	 * This fixed value is not read from the model, unlike getTimeout in
	 * DefaultJMSReceiverConfiguration, which uses the model's receive timeout.
	 */
	public long getTimeout() {
		return 1;
	}

	@Override
	public boolean getDefaultMapMessageElementValue() {
		return config.isDefaultMapMessageElementValue();
	}

}
