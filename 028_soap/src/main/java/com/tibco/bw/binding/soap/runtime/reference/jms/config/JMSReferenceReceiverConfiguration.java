/*
 * Supplies the settings a JMS receiver uses to listen for reply messages on a SOAP reference: the
 * connection resource, the destination, the messaging domain and the message type, plus fixed
 * values for acknowledgement, sessions, durability and timeout. The messaging style and message
 * type come from the outbound transport configuration. When either one is DEFAULT, JMSMessageUtils
 * works it out from the WSDL, using the binding model, module cache, binding context and jmsType
 * stored by the constructor. Each getter works its answer out again on every call; nothing is
 * cached.
 */
package com.tibco.bw.binding.soap.runtime.reference.jms.config;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.SOAPBindingAssert;
import com.tibco.bw.binding.soap.model.axis2.JMSMessageType;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagingStyle;
import com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.runtime.common.utils.JMSMessageUtils;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;

/**
 * Configuration object to store the configuration to listen to reply message
 * 
 */
public class JMSReferenceReceiverConfiguration implements ReceiverConfiguration {

	private JMSOutboundTransportConfiguration jmsTransportConfig;
	private String destination;
	private String jmsType;
	private SOAPReferenceBinding bindingModel;
	private LocCacheService moduleCache;
	private BindingContext bindingContext;

	/**
	 * Constructor for <code>JMSReferenceReceiverConfiguration</code>
	 * 
	 * @param jmsTransportConfig
	 * @param bindingModel
	 * @param bindingContext
	 * @param moduleCache
	 * @param destination
	 * @param jmsType
	 */
	public JMSReferenceReceiverConfiguration(final JMSOutboundTransportConfiguration jmsTransportConfig,
											 final SOAPReferenceBinding bindingModel,
											 final BindingContext bindingContext,
											 final LocCacheService moduleCache,
											 final String destination, final String jmsType) {

		// Only the transport configuration is checked, because most getters read it directly. The
		// other arguments may be null; they are only passed on to the WSDL lookups or returned as
		// they are.
		this.jmsTransportConfig = SOAPBindingAssert.assertNotNull(jmsTransportConfig, "jmsTransportConfig");

		this.destination = destination;
		this.bindingModel = bindingModel;
		this.moduleCache = moduleCache;
		this.jmsType = jmsType;
		this.bindingContext = bindingContext;
	}

	@Override
	public ConnectionDomain getMessagingStyle() {
		// An explicit style maps directly: GENERIC becomes UNIFIED and QUEUE becomes QUEUE. Only
		// DEFAULT causes a WSDL lookup.
		if (!jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.DEFAULT)) {
			if (jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.GENERIC)) {
				return ConnectionDomain.UNIFIED;
			}
			if (jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.QUEUE)) {
				return ConnectionDomain.QUEUE;
			}
		}
		else {
			/* Default messaging style: take the style from the WSDL */
			return JMSMessageUtils.getMessagingStyleFromWSDL(bindingContext, bindingModel, moduleCache, jmsType);
		}
		// Any explicit style other than GENERIC or QUEUE ends here, so an explicit TOPIC gives the
		// TOPIC domain.
		return ConnectionDomain.TOPIC;
	}

	@Override
	public String getMessageType() {
		// DEFAULT reads the type from the WSDL. Any other value is returned as the enum's literal
		// string.
		if (jmsTransportConfig.getMessageType().equals(JMSMessageType.DEFAULT)){
			return JMSMessageUtils.getMessageTypeFromWSDL(bindingModel, moduleCache, jmsType, bindingContext);
		} else {
			return jmsTransportConfig.getMessageType().getLiteral();
		}
	}

	/**
	 * ReceiverConfiguration property: isTransacted Value: false
	 */
	public boolean isTransacted() {
		return false;
	}
	
	@Override
	public int getAckMode() {
		// 1 is the JMS AUTO_ACKNOWLEDGE mode, so the session acknowledges each reply as it is
		// received, without application calls.
		return 1; 
	}
	
	public boolean isManualAck() {
		return false;
	}

	public int getMaxSessions() {
		return 1;
	}

	public int getNumSessionsToCreate() {
		// Fixed value, not read from the transport configuration.
		int numSessionsToCreate = 2;
		return numSessionsToCreate;
	}

	/**
	 * Whether the consumer establishes a queue or topic.
	 */
	public boolean isQueue() {
		// Each branch calls getMessagingStyle again, so a DEFAULT style may repeat the WSDL lookup
		// up to three times. Only the QUEUE domain gives true.
		if (this.getMessagingStyle().equals(ConnectionDomain.UNIFIED)) {
			return false;
		} else if (this.getMessagingStyle().equals(ConnectionDomain.QUEUE)) {
			return true;
		} else if (this.getMessagingStyle().equals(ConnectionDomain.TOPIC)) {
			return false;
		}
		return false;
	}

	public String getSelector() {
		// A null selector means no message filtering: every message on the reply destination
		// reaches this consumer.
		return null;
	}

	/**
	 * @see com.tibco.bw.jms.shared.api.config.ReceiverConfiguration#getDestinationName()
	 */
	@Override
	public String getDestinationName() {
		// Returns the destination passed to the constructor, not the destination in the transport
		// configuration.
		return destination;
	}

	public boolean isDurable() {
		// Replies are consumed non-durably, which is why no subscription name is supplied.
		return false;
	}

	public String getSubscriptionName() {
		return null;
	}

	public boolean isNoLocal() {
		return false;
	}

	public String getConnectionReference() {
		// The connection is named by the JMS shared resource in the transport configuration.
		return jmsTransportConfig.getJmsResource();
	}

	public long getTimeout() {
		// Fixed timeout of 1000, not taken from the transport configuration.
		return 1000;
	}
}
