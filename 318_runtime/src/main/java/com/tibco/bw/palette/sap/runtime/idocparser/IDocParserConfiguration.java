/*
 * Adapts the IDoc parser activity's model settings to the receiver configuration interface read by
 * the shared JMS receiver. Most values pass straight through from the wrapped model: connection
 * reference, destination, selector and max sessions. The others are fixed: a non-durable,
 * non-transacted queue with one session. Acknowledgement is derived from the configured ack mode.
 */
package com.tibco.bw.palette.sap.runtime.idocparser;

import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.palette.sap.model.sap.AckMode;
import com.tibco.bw.palette.sap.model.sap.IDocParser;

import javax.jms.Session;

public class IDocParserConfiguration implements ReceiverConfiguration {

	private IDocParser config = null;

	/**
	 * The model is kept by reference and read on each call, so it must not be null.
	 */
	public IDocParserConfiguration(IDocParser config) {
		this.config = config;
	}
	
	public IDocParser getConfig(){
		return this.config;
	}
	
	public int getAckMode() {
		// AUTO maps to Session.AUTO_ACKNOWLEDGE and CLIENT to Session.CLIENT_ACKNOWLEDGE; any
		// other mode yields 0.
		if (config.getAckMode() == AckMode.AUTO) {
			return Session.AUTO_ACKNOWLEDGE;
		} else if (config.getAckMode() == AckMode.CLIENT) {
			return Session.CLIENT_ACKNOWLEDGE;
		} else {
			return 0;
		}
	}

	public String getConnectionReference() {
		return config.getConnectionReference();
	}

	@Override
	public String getDestinationName() {
		return config.getDestination();
	}

	public int getMaxSessions() {
		return config.getMaxSession();
	}

	public String getMessageType() {
		return null;
	}

	@Override
	public ConnectionDomain getMessagingStyle() {
		return ConnectionDomain.QUEUE;
	}

	public int getNumSessionsToCreate() {
		return 1;
	}

	public String getSelector() {
		return config.getMessageSelector();
	}

	public String getSubscriptionName() {
		return null;
	}

	public long getTimeout() {
		return 2;
	}

	public boolean isDurable() {
		return false;
	}

	public boolean isManualAck() {
		// True only for CLIENT, the same test the event source and deserializer use to decide who
		// acknowledges a message.
		if (config.getAckMode() == AckMode.CLIENT) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isNoLocal() {
		return false;
	}

	public boolean isQueue() {
		return true;
	}

	public boolean isTransacted() {
		return false;
	}

}
