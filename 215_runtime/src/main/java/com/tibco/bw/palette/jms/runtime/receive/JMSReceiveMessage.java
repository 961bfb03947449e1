/*
 * A concrete JMS receive event source. The engine injects the event source model and connection
 * factory into these fields, and the two getters hand them to AbstractJMSReceive for init and
 * start.
 */
package com.tibco.bw.palette.jms.runtime.receive;

import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.palette.jms.model.jms.JMSReceiver;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.runtime.annotation.Property;

import javax.jms.ConnectionFactory;

public class JMSReceiveMessage<N> extends AbstractJMSReceive<N>  implements JMSMessageCallBackHandler<N> {

	@Property
	public JMSReceiverEventSource model;
	
	/**
	 * Bound from the property named connectionReference.
	 */
	@Property(name="connectionReference")
	public ConnectionFactory connectionFactory;

	@Override
	protected JMSReceiver getEventSourceModel() {
		return model;
	}

	@Override
	public ConnectionFactory getConnectionFactory() {
		return connectionFactory;
	}
	
}
