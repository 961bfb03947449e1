/*
 * Adapts a SOAP service's inbound JMS transport settings and one operation's settings into the
 * receiver configuration that the shared JMS layer consumes. The constructor rejects null
 * transport or operation settings, but the destination may be null and is returned as given.
 * Messaging style, message type, acknowledge mode, session count and connection reference are read
 * from the transport settings on every call. The selector, durability and subscription name come
 * from the operation settings. Transactions and no-local are always off, and the timeout is fixed.
 */
package com.tibco.bw.binding.soap.runtime.service.jms.config;

import com.tibco.bw.binding.soap.SOAPBindingAssert;
import com.tibco.bw.binding.soap.model.axis2.JMSAcknowledgeMode;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagingStyle;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;

import javax.jms.Session;

public class JMSServiceReceiverConfiguration implements ReceiverConfiguration {


	 
	/**
	 * getAckMode returns these two values for the two explicit acknowledge literals, which have no
	 * javax.jms.Session constant, and isManualAck treats both as manual acknowledgement.
	 */
	private static final int TIBCO_EXPLICIT_CLIENT_ACKNOWLEDGE = 23;
	private static final int TIBCO_EXPLICIT_CLIENT_DUPS_OK_ACKNOWLEDGE = 24;
	private JMSInboundTransportConfiguration jmsTransportConfig;	
	private SOAPOperationConfiguration opconfig;
	private String destination;
	/**
	 * The constructor does not set this, so it stays null until setTracerName is called.
	 */
	private String tracerName;
	
	public JMSServiceReceiverConfiguration(JMSInboundTransportConfiguration jmsTransportConfig, String destination, SOAPOperationConfiguration opconfig) {
		this.jmsTransportConfig = SOAPBindingAssert.assertNotNull(jmsTransportConfig, "jmsTransportConfig");
		this.opconfig = SOAPBindingAssert.assertNotNull(opconfig, "opconfig");
		this.destination = destination;
	}

	@Override
	public ConnectionDomain getMessagingStyle() {
		// Maps the transport style to the shared connection domain, with generic becoming unified;
		// any other style yields null.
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
		return jmsTransportConfig.getMessageType().getName();
	}

	public boolean isTransacted() {
		return false;
	}

	@Override
	public int getAckMode() {
		// Each literal is compared case-insensitively, so a literal such as auto_acknowledge still
		// maps to Session.AUTO_ACKNOWLEDGE.
		if (jmsTransportConfig.getAckMode().getLiteral().equalsIgnoreCase("AUTO_ACKNOWLEDGE")) {
			return Session.AUTO_ACKNOWLEDGE;
		} else
		if (jmsTransportConfig.getAckMode().getLiteral().equalsIgnoreCase("CLIENT_ACKNOWLEDGE")) {
			return Session.CLIENT_ACKNOWLEDGE;
		} else
		if (jmsTransportConfig.getAckMode().getLiteral().equalsIgnoreCase("DUPS_OK_ACKNOWLEDGE")) {
			return Session.DUPS_OK_ACKNOWLEDGE;
		} else
		if (jmsTransportConfig.getAckMode().getLiteral().equalsIgnoreCase("TIBCO_EMS_EXPLICIT")) {
			return TIBCO_EXPLICIT_CLIENT_ACKNOWLEDGE;
		} else
		if (jmsTransportConfig.getAckMode().getLiteral().equalsIgnoreCase("TIBCO_EMS_EXPLICIT_DUPS_OK")) {
			return TIBCO_EXPLICIT_CLIENT_DUPS_OK_ACKNOWLEDGE;
		}
		// Any other literal falls back to the enum's own numeric value.
		return jmsTransportConfig.getAckMode().getValue();
	}

	public boolean isManualAck() {
		boolean manualAck=false;
		int ackMode = getAckMode();
		// Manual acknowledgement covers client acknowledge and both explicit modes, all taken from
		// getAckMode above.
		if ((ackMode == Session.CLIENT_ACKNOWLEDGE)||(ackMode == TIBCO_EXPLICIT_CLIENT_ACKNOWLEDGE)||(ackMode == TIBCO_EXPLICIT_CLIENT_DUPS_OK_ACKNOWLEDGE))
		{
			manualAck=true;
		}
		return manualAck;
		
	}

	public int getMaxSessions() {
		return jmsTransportConfig.getMaxSessions();
		
	}

	public int getNumSessionsToCreate() {
		int numSessionsToCreate = 1;
		// Only the client-acknowledge enum value uses the session limit. For example, maxSessions
		// of 5 gives 5 sessions, while a limit of 0 or less, or any other acknowledge mode, keeps
		// 1.
		if (jmsTransportConfig.getAckMode().equals(JMSAcknowledgeMode.CLIENT_ACKNOWLEDGE)) {
			int maxSessions = getMaxSessions();
			if (maxSessions > 0) {
				numSessionsToCreate = maxSessions;
			}
		}
		return numSessionsToCreate;
	}

	/**
	 * True only for the queue style; generic, topic and any other style report false.
	 */
	public boolean isQueue() {
		if (jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.GENERIC)){
			return false;
		}
		else if (jmsTransportConfig.getMessagingStyle().equals((JMSMessagingStyle.QUEUE))){
			return true;
		}
		else if (jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.TOPIC)){
			return false;
		}
		return false;
	}


	public String getSelector() {
		return getSelector(opconfig);
	}

	@Override
	public String getDestinationName() {
		return destination;
	}

	

	public boolean isDurable() {
		return opconfig.isDurableSubscriber();
	}
	
	
	public String getSubscriptionName() {
		return opconfig.getSubscriptionName();
	}

	public boolean isNoLocal() {
		return false;
	}

	public String getConnectionReference() {
		return jmsTransportConfig.getJmsResource();
	}

	public long getTimeout() {
		return 1000L;
	}


	/**
	 * These are the property names the selector tests. The first is written before the loop, so
	 * each later name can be prefixed with OR.
	 */
	public static String SOAP_ACTIONS[] = {"soapaction", "SoapAction", "SOAPAction", "soapAction"};
	/**
	 * This method is responsible for getting the selector corresponding to the operation.
	 * 
	 * @param opconfig
	 * @return
	 */
	private String getSelector(SOAPOperationConfiguration opconfig) {
		String soapAction = opconfig.getAction();
		StringBuffer sb = new StringBuffer();
		// For an action of urn:op this gives soapaction LIKE '"urn:op"' OR soapaction LIKE
		// 'urn:op', so the action matches with or without surrounding double quotes. With four
		// names the whole selector has eight LIKE clauses joined by OR.
		sb = sb.append(SOAP_ACTIONS[0]).append(" LIKE ").append("'\"").append(soapAction).append("\"'").append(" OR ").append(SOAP_ACTIONS[0]).append(" LIKE ").append("'").append(soapAction).append("'");
		for (int i=1; i<SOAP_ACTIONS.length; i++) {
			sb = sb.append(" OR ").append(SOAP_ACTIONS[i]).append(" LIKE ").append("'\"").append(soapAction).append("\"'").append(" OR ").append(SOAP_ACTIONS[i]).append(" LIKE ").append("'").append(soapAction).append("'");
		}
		return sb.toString();
	}

	@Override
	public String getTracerName() {
		return tracerName;
	}

	@Override
	public void setTracerName(String tracerName) {
		this.tracerName = tracerName;
	}
}
