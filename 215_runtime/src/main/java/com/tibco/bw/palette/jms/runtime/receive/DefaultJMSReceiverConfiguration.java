/*
 * Reads receiver settings for the shared JMS receiver from a JMSReceiver model, and also carries
 * the logger and tracer name that AbstractJMSReceive supplies. The acknowledge mode and messaging
 * style are mapped onto JMS session constants and connection domains. The session cap is read only
 * when the model is a JMSReceiverEventSource and is 1 otherwise.
 */
package com.tibco.bw.palette.jms.runtime.receive;

import com.tibco.bw.jms.shared.JMSCommonActivator;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.IReceiverConfiguration;
import com.tibco.bw.palette.jms.model.jms.AckMode;
import com.tibco.bw.palette.jms.model.jms.JMSReceiver;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper;

import javax.jms.Session;

import org.osgi.framework.ServiceReference;

public class DefaultJMSReceiverConfiguration implements IReceiverConfiguration {
	private JMSReceiver config = null;
	final transient ActivityLogger logger;
	/**
	 * Null until setTracerName is called, which AbstractJMSReceive does in init.
	 */
	String tracerName = null;
	protected DefaultJMSReceiverConfiguration(JMSReceiver jmsReceiver, ActivityLogger logger) {
		config = jmsReceiver;
		this.logger = logger;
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
		// AUTO, CLIENT and DUPS_OK map to Session constants. Any other literal goes to the
		// JMSProviderHelper service, with SESSION_TRANSACTED returned when no helper is
		// registered, and finally always releases the service.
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
		// Only CLIENT mode reports manual acknowledgement. A custom mode resolved by the helper
		// still returns false.
		if (config.getAckMode() == AckMode.CLIENT) {
			return true;
		}
		return false;
	}
	
	public int getMaxSessions() {
		// Any other model type is limited to one session.
		if (config instanceof JMSReceiverEventSource) {
			return ((JMSReceiverEventSource)config).getMaxSessions();
		} else {
			return 1;
		}
	}
	
	public int getNumSessionsToCreate() {
		return 1;
	}
	
	public boolean isQueue() {
		// Returns false whatever the messaging style is; getMessagingStyle is what yields the
		// QUEUE, TOPIC or UNIFIED domain.
		return false;
	}
	
	public String getSelector() {
		return config.getMessageSelector();
	}
	
	public String getDestinationName() {
		return config.getDestinationName();
	}
	
	public boolean isDurable() {
		return config.isDurableSubscriber();
	}
	
	public String getSubscriptionName() {
		return config.getSubscriptionName();
	}
	
	public boolean isNoLocal() {
		return config.isIsNoLocal();
	}
	
	public String getConnectionReference() {
		return config.getConnectionReference();
	}

	@Override
	public ConnectionDomain getMessagingStyle() {
		// Any style other than QUEUE or TOPIC, including null, maps to UNIFIED.
		MessagingStyle style = config.getMessagingStyle();
		if (MessagingStyle.QUEUE == style) {
			return ConnectionDomain.QUEUE;
		} else if (MessagingStyle.TOPIC == style) {
			return ConnectionDomain.TOPIC;
		} else {
			return ConnectionDomain.UNIFIED;
		}
	}
	
	public long getTimeout() {
		return config.getReceiveTimeout();
	}
	
	public boolean isSharedSubScription() {
		return config.isSharedSubscription();
	}

	public ActivityLogger getActivityLogger() {
		return this.logger;
	}
	@Override
	public void setTracerName(String traceName){
		this.tracerName = traceName;
	}
	@Override
	public String getTracerName(){
		return this.tracerName;
	}
	@Override
	public boolean getDefaultMapMessageElementValue() {
		return config.isDefaultMapMessageElementValue();
	}
}
