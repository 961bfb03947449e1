// Stand-in for the EMS client's unshared-fault-tolerant connection factories (not served by Maven Central): only what the project calls; hands on to an ActiveMQ broker at the configured URL.
package com.tibco.tibems.ufo;

import com.tibco.tibjms.TibjmsConnectionFactory;

import javax.jms.Connection;
import javax.jms.JMSException;

/** Connections to the one broker: a lost connection is not moved to another server. */
public class TibjmsUFOConnectionFactory extends TibjmsConnectionFactory {

	public TibjmsUFOConnectionFactory() {
		super(null);
	}

	public void setClientID(String clientID) {
		broker.setClientID(clientID);
	}

	/** Whether a call waits while the connection is recovered: the broker's connections are not recovered. */
	public void setBlockingOnRecovery(boolean blocking) {
	}

	/** The broker has no peer to move a connection to: recovery fails, and the caller reconnects. */
	public void recoverConnection(Connection connection) throws JMSException {
		throw new JMSException("The connection to " + getCurrentUrl() + " can't be recovered: the server has no fault-tolerant peer");
	}
}
