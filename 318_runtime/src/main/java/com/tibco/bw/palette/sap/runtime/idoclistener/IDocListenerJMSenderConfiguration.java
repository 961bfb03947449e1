/*
 * Supplies the JMS send settings for the IDoc listener. The connection reference, destination and
 * IDoc expiration come from the IDocListener model, and every other setting is a constant.
 * Together they give one-way, non-transacted, point-to-point sends of object messages.
 */
package com.tibco.bw.palette.sap.runtime.idoclistener;

import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.palette.sap.model.sap.IDocListener;

public class IDocListenerJMSenderConfiguration<N> implements SenderConfiguration {

	private IDocListener config = null;

	public IDocListenerJMSenderConfiguration(IDocListener config) {
		super();
		this.config = config;

	}

	@Override
	public String getConfigurationType() {
		return "JMS";
	}

	@Override
	public String getConnectionReference() {
		return this.config.getConnectionReference();
	}

	@Override
	public int getDeliveryMode() {
		// persistent delivery
		return 2;
	}

	@Override
	public String getDestination() {
		return this.config.getDestination();

	}

	@Override
	public String getMessageType() {
		return "Object";
	}

	@Override
	public ConnectionDomain getMessagingStyle() {
		// Sends go to a queue, never a topic.
		return ConnectionDomain.QUEUE;

	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public String getReplyToDestinationName() {
		return null;
	}

	@Override
	public long getTimeToLive() {
		// A negative expiration is clamped to 0, so -1 becomes 0; any other value is used
		// unchanged as the time to live.
		return this.config.getIDocExpiration() < 0 ? 0 : this.config.getIDocExpiration();

	}

	@Override
	public String getTypeHeader() {
		return null;
	}

	@Override
	public boolean isOneWay() {
		// Sends expect no reply, which matches the null reply-to destination and the false
		// request-reply flag.
		return true;

	}

	@Override
	public boolean isOverrideTx() {
		return false;
	}

	@Override
	public boolean isReplyActivity() {
		return false;

	}

	@Override
	public boolean isRequestReply() {
		return false;
	}

	@Override
	public boolean isTransacted() {
		return false;
	}

}
