/*
 * Fault raised by Kafka event sources, built on EventSourceFault. Its constructors take a
 * localized message with or without a cause, or a plain message, optionally with a numeric code
 * and a cause.
 */
package com.tibco.bw.palette.kafka.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class KafkaEventSourceFaultException extends EventSourceFault{
	private static final long serialVersionUID = 1L;

	public <N> KafkaEventSourceFaultException(EventSourceContext<N> eventSourceContext, LocalizedMessage localizedMessage,
			Throwable cause) {
		super(eventSourceContext, localizedMessage, cause);
	}

	public <N> KafkaEventSourceFaultException(EventSourceContext<N> eventSourceContext, LocalizedMessage localizedMessage) {
		super(eventSourceContext, localizedMessage);
	}

	/**
	 * The int code is passed to the superclass as its decimal string, so 500 becomes "500".
	 */
	public <N> KafkaEventSourceFaultException(EventSourceContext<N> eventSourceContext, int code, String message, Throwable throwable)
	{
		super(eventSourceContext, String.valueOf(code), message, throwable);
	}

	public <N> KafkaEventSourceFaultException(EventSourceContext<N> eventSourceContext, String message) 
	{
		super(eventSourceContext, message);
	}

	/**
	 * Every instance reports the same fault element name and namespace, with a new QName built on
	 * each call.
	 */
	@Override
	public QName getFaultElementQName()
	{
		return new QName("http://schemas.tibco.com/bw/plugins/Kafka/KafkaExceptions", "KafkaEventSourceFaultException"); 

	}
}
