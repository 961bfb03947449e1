/*
 * Supplies the settings a JMS sender uses to send a SOAP reference's request messages:
 * destination, connection resource, messaging domain, message type, delivery mode, priority and
 * time to live. It reports the exchange as request-reply and non-transacted. As with the receiver,
 * an explicit style or type in the transport configuration is used as it is, and DEFAULT triggers
 * a WSDL lookup through JMSMessageUtils. The setters write values into the transport configuration
 * object held here, so later getter calls, and any other code holding that same object, see the
 * new values.
 */
package com.tibco.bw.binding.soap.runtime.reference.jms.config;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.SOAPBindingAssert;
import com.tibco.bw.binding.soap.model.axis2.JMSDeliveryMode;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagePriority;
import com.tibco.bw.binding.soap.model.axis2.JMSMessageType;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagingStyle;
import com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.runtime.common.utils.JMSMessageUtils;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;

/**
 * SenderConfiguration for JMS client instance.
 * 
 *
 */
public class JMSReferenceSenderConfiguration implements SenderConfiguration {

	private JMSOutboundTransportConfiguration jmsTransportConfig;
	private SOAPReferenceBinding bindingModel;
	private LocCacheService moduleCache;
	private String destination;
	private String jmsType;
	private BindingContext bindingContext;

	/**
	 * Constructor for <code>JMSReferenceSenderConfiguration</code>
	 * 
	 * @param jmsTransportConfig
	 * @param bindingModel
	 * @param bindingContext
	 * @param moduleCache
	 * @param jmsType
	 * @param destination
	 */
	public JMSReferenceSenderConfiguration(final JMSOutboundTransportConfiguration jmsTransportConfig,
										   final SOAPReferenceBinding bindingModel,
										   final BindingContext bindingContext,
										   final LocCacheService moduleCache,
										   final String jmsType, final String destination) {

		// The constructor takes jmsType before destination, the reverse of the receiver
		// configuration's order. Both are Strings, so swapped arguments still compile. Only the
		// transport configuration is checked for null.
		this.jmsTransportConfig = SOAPBindingAssert.assertNotNull(jmsTransportConfig,"jmsTransportConfig");
		this.bindingModel = bindingModel;
		this.moduleCache = moduleCache;
		this.destination = destination;
		this.jmsType = jmsType;
		this.bindingContext = bindingContext;
	}

	@Override
	public ConnectionDomain getMessagingStyle() {

		// An explicit style maps one to one: GENERIC to UNIFIED, QUEUE to QUEUE, TOPIC to TOPIC.
		// DEFAULT resolves the style from the WSDL.
		if (!jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.DEFAULT)){
			if (jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.GENERIC)) {
				return ConnectionDomain.UNIFIED;
			}
			else if(jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.QUEUE))	{
				return ConnectionDomain.QUEUE;
			}
			else if(jmsTransportConfig.getMessagingStyle().equals(JMSMessagingStyle.TOPIC))	{
				return ConnectionDomain.TOPIC;
			}
		}	else{
			return JMSMessageUtils.getMessagingStyleFromWSDL(bindingContext, bindingModel, moduleCache, jmsType);
		}
		// Reached only for a non-DEFAULT style that is none of GENERIC, QUEUE or TOPIC.
		return null;
	}

	@Override
	public String getMessageType() {
		// DEFAULT reads the type from the WSDL. Otherwise the enum literal is the message type
		// string.
		if (jmsTransportConfig.getMessageType().equals(JMSMessageType.DEFAULT)){
			return JMSMessageUtils.getMessageTypeFromWSDL(bindingModel, moduleCache, jmsType, bindingContext);
		} else {
			return jmsTransportConfig.getMessageType().getLiteral();
		}
	}

	public boolean isTransacted() {
		return false;
	}

	@Override
	public String getDestination() {
		// Returns the field, which setDestination keeps in step with the transport configuration.
		return destination;
	}

	public boolean isReplyActivity() {
		return false;
	}

	public boolean isOverrideTx() {
		return false;
	}

	public String getConnectionReference() {
		return jmsTransportConfig.getJmsResource();		
	}

	@Override
	public String getReplyToDestinationName() {
		// No reply-to destination is named by this configuration.
		return null;
	}

	@Override
	public int getDeliveryMode() {
		// An explicit mode returns the enum's numeric value. A missing mode gives 2, the JMS
		// PERSISTENT mode.
		final JMSDeliveryMode deliveryMode = jmsTransportConfig.getDeliveryMode();
		if (deliveryMode != null) {
			return deliveryMode.getValue();
		} else {
			// JMS persistent delivery mode
			return 2;
		}
	}

	public int getPriority() {
		// A missing priority gives 4, the JMS default in the 0 to 9 range.
		final JMSMessagePriority priority = jmsTransportConfig.getPriority();
		if (priority != null) {
			return priority.getValue();
		} else {
			// JMS default priority
			return 4;
		}
	}

	public long getTimeToLive() {
		// The configured expiration becomes the message time to live. Under JMS, 0 means the
		// message never expires.
		return Long.valueOf(jmsTransportConfig.getExpiration());
	}

	@Override
	public String getTypeHeader() {
		return null;
	}

	public boolean isOneWay() {
		return false;
	}

	public boolean isRequestReply() {
		// Together with isOneWay returning false, this marks every send as request-reply.
		return true;
	}

	public String getConfigurationType() {
		// The fixed literal "JMS" reported as the configuration type.
		return "JMS";
	}

	/**
	 * Override the model messaging style from wsdl WSDL
	 * 
	 * @param messagingStyleFromWSDL
	 */
	public void setMessagingStyle(final JMSMessagingStyle messagingStyleFromWSDL) {
		// Changes the transport configuration itself, so the next getMessagingStyle call uses this
		// value. Passing DEFAULT brings back the WSDL lookup.
		jmsTransportConfig.setMessagingStyle(messagingStyleFromWSDL);
	}

	/**
	 * Override the model message type from wsdl WSDL
	 * 
	 * @param messageTypeFromWSDL
	 */
	public void setMessageType(final JMSMessageType messageTypeFromWSDL) {
		// As with the style, this changes the shared transport configuration, which getMessageType
		// reads on each call.
		jmsTransportConfig.setMessageType(messageTypeFromWSDL);
	}

	/**
	 * Override the model destination from wsdl WSDL
	 * 
	 * @param destinationFromWSDL
	 */
	public void setDestination(final String destinationFromWSDL) {
		// Both the model and the field are updated, so the transport configuration and
		// getDestination report the same name.
		jmsTransportConfig.setDestination(destinationFromWSDL);		
		this.destination = destinationFromWSDL;
	}
}
