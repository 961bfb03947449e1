package com.tibco.bw.palette.amqp.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * The AMQP palette's fault for a connection to the broker that cannot be made or used (element
 * AMQPConnectionException).
 */
public class AmqpConnectionException extends AmqpPluginException {

	private static final long serialVersionUID = 1L;

	public <N> AmqpConnectionException(ActivityContext<N> activityContext, LocalizedMessage faultDescription) {
		super(activityContext, faultDescription);
	}

	public <N> AmqpConnectionException(ActivityContext<N> activityContext, LocalizedMessage faultDescription,
			Throwable cause) {
		super(activityContext, faultDescription, cause);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(FAULT_NAMESPACE, "AMQPConnectionException");
	}
}
