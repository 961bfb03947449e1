/*
 * Fault thrown from an event source rather than an activity and built from a code and a message.
 * It adds no data of its own and names its fault element through getFaultElementQName.
 */
package com.tibco.bw.palette.java.runtime.fault;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

import javax.xml.namespace.QName;

/**
 * Fault raised by the Java event source for an illegal operation.
 * 
 */
public class JavaEventSourceIllegalOperationException extends ActivityFault{
	private static final long serialVersionUID = -5548888669720889609L;
	
	public <N> JavaEventSourceIllegalOperationException(EventSourceContext<N>  eventContext, String code, String message) {
		super(eventContext, code, message);
	}

	public QName getFaultElementQName() {
		return new QName("http://www.example.org/JavaExceptions", "JavaEventSourceIllegalOperationException");
	}
	
}
