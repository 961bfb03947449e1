/*
 * Fault raised by the AMQP palette's activities, identified by the element AMQPPluginException in
 * the namespace FAULT_NAMESPACE.
 */
package com.tibco.bw.palette.amqp.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * The AMQP palette's activity fault (element AMQPPluginException of the palette's fault schema); the
 * connection fault extends it.
 */
public class AmqpPluginException extends ActivityFault {

	private static final long serialVersionUID = 1L;

	/**
	 * AmqpConnectionException also uses this namespace, with its own element name.
	 */
	public static final String FAULT_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/amqp";

	public <N> AmqpPluginException(ActivityContext<N> activityContext, LocalizedMessage faultDescription) {
		super(activityContext, faultDescription);
	}

	public <N> AmqpPluginException(ActivityContext<N> activityContext, LocalizedMessage faultDescription,
			Throwable cause) {
		super(activityContext, faultDescription, cause);
	}

	public <N> AmqpPluginException(ActivityContext<N> activityContext, int code, String message, Throwable cause) {
		// The numeric code becomes the fault's string code, so 500 is stored as "500".
		super(activityContext, String.valueOf(code), message, cause);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(FAULT_NAMESPACE, "AMQPPluginException");
	}
}
