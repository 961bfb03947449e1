/*
 * Event source fault for the Pulsar palette, built from a localized message with or without a
 * cause, from an int id with message and cause, or from a bare code string. An int id becomes its
 * decimal string, so 7 gives code "7". getFaultElementQName gives a QName whose local name matches
 * the class name, and buildFault stores the element from createFaultMessageElement as the fault
 * data.
 */
package com.tibco.bw.palette.pulsar.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class PulsarEventSourceFaultException extends EventSourceFault {

	private static final long serialVersionUID = 1L;

	public <N> PulsarEventSourceFaultException(EventSourceContext<N> eventSourceContext, LocalizedMessage pulsarEventSourceExceptionCodes,
			Throwable throwable) {
		super(eventSourceContext, pulsarEventSourceExceptionCodes, throwable);
	}

	public <N> PulsarEventSourceFaultException(EventSourceContext<N> eventSourceContext, LocalizedMessage pulsarEventSourceExceptionCodes) {

		super(eventSourceContext, pulsarEventSourceExceptionCodes);
	}

	public <N> PulsarEventSourceFaultException(EventSourceContext<N> eventSourceContext, int bundleMessageId, String message, Throwable cause) {
		super(eventSourceContext, String.valueOf(bundleMessageId), message, cause);
	}

	public <N> PulsarEventSourceFaultException(EventSourceContext<N> eventSourceContext, String code) {
		super(eventSourceContext, code);
	}

	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/pulsar/PulsarExceptions", "PulsarEventSourceFaultException");
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		N PulsarPluginException = createFaultMessageElement(pcx);
		setData(PulsarPluginException);
	}

}
