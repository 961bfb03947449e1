/*
 * Overrides only the unexpected-driver-exception callback; every other callback keeps
 * DefaultExceptionHandler's handling.
 */
package com.tibco.bw.sharedresource.amqp.runtime.connection;

import com.rabbitmq.client.Connection;
import com.rabbitmq.client.impl.DefaultExceptionHandler;
import com.tibco.bw.sharedresource.amqp.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;

/**
 * Routes the errors of a RabbitMQ connection's driver to the shared resource's logger.
 */
public class RabbitMQConnectionExceptionHandler extends DefaultExceptionHandler {

	/**
	 * May be null, in which case driver errors go unreported.
	 */
	private final SharedResourceLogger srLogger;

	public RabbitMQConnectionExceptionHandler(SharedResourceLogger srLogger) {
		this.srLogger = srLogger;
	}

	@Override
	public void handleUnexpectedConnectionDriverException(Connection conn, Throwable exception) {
		if (srLogger != null && srLogger.isErrorEnabled()) {
			// The exception's toString text (class name and message) is the message's sole
			// argument; the stack trace is not passed to the logger.
			srLogger.error(RuntimeMessageBundle.ERROR_CONNECTION_FAILED, new String[] { String.valueOf(exception) });
		}
	}
}
