/*
 * Adapts an IDocConfirmation model object into the JMS receiver settings. Only the connection
 * reference, destination name and session cap are read from the model. Every other setting is
 * fixed here: a non-durable, non-transacted queue consumer with client acknowledgement, one
 * session and an empty selector.
 */
package com.tibco.bw.palette.sap.runtime.idocconfirmation;

import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.palette.sap.model.sap.IDocConfirmation;

import javax.jms.Session;

public class IDocConfirmationConfiguration implements ReceiverConfiguration{
	
	private IDocConfirmation config = null;

	/**
	 * The model is only stored here and read on each getter call, so a null model fails only when
	 * one of those getters runs.
	 */
	public IDocConfirmationConfiguration(IDocConfirmation config) {
		this.config = config;
	}

	@Override
	public int getAckMode() {
		// Client acknowledgement together with isManualAck returning true leaves each message
		// unacknowledged until the deserializer calls acknowledge() on it.
		return Session.CLIENT_ACKNOWLEDGE;
	}

	@Override
	public String getConnectionReference() {
		return config.getJmsConnection();
	}

	@Override
	public String getDestinationName() {
		return config.getJmsDestination();
	}

	@Override
	public int getMaxSessions() {
		return config.getMaxSession();
	}

	@Override
	public String getMessageType() {
		return null;
	}

	@Override
	public ConnectionDomain getMessagingStyle() {
		return ConnectionDomain.QUEUE;
	}

	@Override
	public int getNumSessionsToCreate() {
		return 1;
	}

	@Override
	public String getSelector() {
		return "";
	}

	@Override
	public String getSubscriptionName() {
		return null;
	}

	@Override
	public long getTimeout() {
		return 2;
	}

	@Override
	public boolean isDurable() {
		return false;
	}

	@Override
	public boolean isManualAck(){
		return true;
	}

	@Override
	public boolean isNoLocal() {
		return false;
	}

	@Override
	public boolean isQueue() {
		return true;
	}

	@Override
	public boolean isTransacted() {
		return false;
	}	
}
