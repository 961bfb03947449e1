/*
 * Holds what a manual-confirm event needs to acknowledge its Salesforce notification later: the
 * servlet, the response of the waiting request, the parser of that request and the semaphore the
 * request thread waits on. When the engine confirms the event, confirm passes these to the
 * servlet's sendAck with success set to true. That writes the acknowledgement and gives back the
 * semaphore permit, which lets the request thread return.
 */
package com.tibco.bw.palette.salesforce.runtime.eventsource;

import com.tibco.bw.palette.salesforce.runtime.factory.OutboundMessageParse;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.IOException;
import java.util.concurrent.Semaphore;

import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.SOAPException;

public class SalesforceEventContext<N> extends EventContext<N> {

	private static final long serialVersionUID = 3683018586622403750L;

	private EventSourceContext<N> sfdcEventSourceContext;

	private String address;

	private OutboundMessageParse parser;

	private HttpServletResponse response;

	private SalesforceOutboundListenerEventSource<N> eventSource;

	private SalesforceServlet<N> salesforceServlet;

	/**
	 * Permit taken by the request thread before the event is raised; sendAck releases it after the
	 * acknowledgement is flushed.
	 */
	private Semaphore mutex;

	/**
	 * Used when manual confirm is off: the servlet sends the acknowledgement itself, so no fields
	 * are set here.
	 */
	public SalesforceEventContext() {
		
	}

	public SalesforceEventContext(EventSourceContext<N> sfdcEventSourceContext,
			String address, OutboundMessageParse parser,
			HttpServletResponse response,
			SalesforceOutboundListenerEventSource<N> eventSource,
			SalesforceServlet<N> salesforceServlet, Semaphore mutex) throws IllegalAccessException, NoSuchMethodException, SOAPException, IOException {
		this.sfdcEventSourceContext = sfdcEventSourceContext;
		this.address = address;
		this.parser = parser;
		this.response = response;
		this.eventSource = eventSource;
		this.salesforceServlet = salesforceServlet;
		this.mutex = mutex;
	}

	@Override
	public void release() {

	}

	@Override
	public void confirm() throws EventContextFault {
		// sends the acknowledgement and releases the waiting request thread
		try {
			// The module name and outbound WSDL path select the registered outbound service that
			// builds the acknowledgement envelope.
			salesforceServlet.sendAck(address, parser, response, sfdcEventSourceContext.getModuleName(),eventSource.getEventSourceConfig().getOutboundWsdl(), true, mutex);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
