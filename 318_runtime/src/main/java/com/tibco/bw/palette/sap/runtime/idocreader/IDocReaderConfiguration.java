package com.tibco.bw.palette.sap.runtime.idocreader;

import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.palette.sap.model.sap.IDocReader;

import javax.jms.Session;

/**
 * Fixed receiver settings for the IDoc Reader: one non-durable, non-transacted queue consumer with
 * client acknowledgement. Only the connection, destination and session limit come from the
 * activity model.
 */
public class IDocReaderConfiguration implements ReceiverConfiguration {

	// IDoc Reader activity configuration object
	private IDocReader config = null;
	
	/**
	 * Constructor: IDocReaderConfiguration
	 * 
	 */
	public IDocReaderConfiguration(IDocReader config) {
		this.config = config;
	}
	
	/**
	 * @return ack mode
	 */
	public int getAckMode() {
		// Must agree with isManualAck() returning true and isTransacted() returning false.
		return Session.CLIENT_ACKNOWLEDGE;
	}

	/**
	 * @returns connection reference
	 */
	public String getConnectionReference() {
		return config.getSapConnection();
	}
	
	/**
	 * @return JMS destination name
	 */
	@Override
	public String getDestinationName() {
		return config.getPostIDocDestination();
	}
	
	/**
	 * @return max number of sessions to create
	 */
	public int getMaxSessions() {
		return config.getMaxSession();
	}

	/**
	 * @return message type; always null
	 */
	public String getMessageType() {
		return null;
	}
	
	/**
	 * @return messaging style; Queue or Topic
	 */
	@Override
	public ConnectionDomain getMessagingStyle() {
		// Must agree with isQueue() returning true.
		return ConnectionDomain.QUEUE;
	}

	/**
	 * @return number of sessions to create
	 */
	public int getNumSessionsToCreate() {
		return 1;
	}

	/**
	 * @return JMS message selector
	 */
	public String getSelector () {
		// An empty selector, like null, means no filtering in JMS, so every message on the
		// destination is received.
		return "";
	}
	
	/**
	 * @return subscription name
	 */
	public String getSubscriptionName() {
		return null;
	}

	/**
	 * @return timeout to receive message
	 */
	public long getTimeout() {
		return 2; 
	}

	/**
	 * @return durbility
	 */
	public boolean isDurable() {
		return false;
	}
	
	/**
	 * @return acknowledge mode; auto/manual
	 */
	public boolean isManualAck() {
		return true;
	}

	/**
	 * @return eliminates local messages
	 */
	public boolean isNoLocal() {
		return false;
	}

	/**
	 * @return true if its a queue; otherwise topic
	 */
	public boolean isQueue() {
		return true;
	}

	/**
	 * @return true if session is transacted
	 */
	public boolean isTransacted() {
		return false;
	}
}
