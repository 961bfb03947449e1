/*
 * Supplies the settings the shared JMS sender uses when replying to a SOAP service reached over
 * JMS. The constructor rejects null transport settings and fixes delivery mode, priority and
 * time-to-live at construction. Messaging style, message type and connection reference are read
 * from the transport settings on every call. It reports itself as a reply activity that is not
 * transacted, not request-reply and not one-way, and it has no reply-to destination or type
 * header.
 */
package com.tibco.bw.binding.soap.runtime.service.jms.config;

import com.tibco.bw.binding.soap.SOAPBindingAssert;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagingStyle;
import com.tibco.bw.wsdl.extensions.jms.MessageType;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;

public class JMSServiceSenderConfiguration implements SenderConfiguration {

	private int deliveryMode;
	private int priority;
	private long timeToLive;
	private JMSInboundTransportConfiguration jmsTransportConfig;
	private String destination;

	
	public JMSServiceSenderConfiguration(JMSInboundTransportConfiguration jmsTransportConfig, String destination) {
		this.jmsTransportConfig = SOAPBindingAssert.assertNotNull(jmsTransportConfig, "jmsTransportConfig");
		
		// 2 is the JMS PERSISTENT delivery mode
		deliveryMode=2;
		if (jmsTransportConfig.getDeliveryMode() != null) {
			// A delivery mode set in the transport settings replaces the default with that enum's
			// numeric value.
			deliveryMode = jmsTransportConfig.getDeliveryMode().getValue();
		}
		// 4 is the standard JMS default priority. A time-to-live of 0 means the message never
		// expires unless setTimeToLive changes it.
		priority=4;
		timeToLive=0;
		this.destination = destination;
	}
	
	public void setTimeToLive(long timeToLive) {
		this.timeToLive = timeToLive;
	}
	
	@Override
	public ConnectionDomain getMessagingStyle() {
		// Uses the same mapping as the receiver configuration: generic becomes unified, and any
		// other style yields null.
		if (jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.GENERIC)){
			return ConnectionDomain.UNIFIED;
		}
		else if (jmsTransportConfig.getMessagingStyle().equals((JMSMessagingStyle.QUEUE))){
			return ConnectionDomain.QUEUE;
		}
		else if (jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.TOPIC)){
			return ConnectionDomain.TOPIC;
		}
		
	
		return null;
		
	}

	@Override
	public String getMessageType() {
		// The type is compared case-insensitively and returned in its canonical literal spelling;
		// any type other than bytes or text yields null.
		if (jmsTransportConfig.getMessageType().getName().equalsIgnoreCase(MessageType.BYTES.getLiteral())){
			return MessageType.BYTES.getLiteral();
		}
		else if (jmsTransportConfig.getMessageType().getName().equalsIgnoreCase(MessageType.TEXT.getLiteral())){
			return MessageType.TEXT.getLiteral();
		}
	
		return null;
	}

	public boolean isTransacted() {
		return false;
	}

	@Override
	public String getDestination() {
		return destination;
	}

	
	public boolean isReplyActivity() {
		return true;
	}

	public boolean isOverrideTx() {
		return false;
	}

	public String getConnectionReference() {
		return jmsTransportConfig.getJmsResource();
	}

	@Override
	public String getReplyToDestinationName() {
		return null;
	}

	@Override
	public int getDeliveryMode() {
		return deliveryMode;
	}

	public int getPriority() {
		return priority;
	}

	public long getTimeToLive() {
		return timeToLive;
	}

	@Override
	public String getTypeHeader() {
		return null;
	}
	
	public boolean isRequestReply() {
		return false;
	}
	
	public boolean isOneWay() {
		return false;
	}
	public String getConfigurationType(){
		return "JMS";
	}
}
