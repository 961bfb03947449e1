/*
 * Receives Salesforce outbound SOAP notifications over HTTP, turns each into an engine event and
 * answers with a SOAP acknowledgement. POST, PUT and DELETE all run processRequest, which reads
 * the whole body in the request charset, parses it with OutboundMessageParse into event data and
 * passes that to the event source context. Without manual confirm the servlet acknowledges right
 * after raising the event. With manual confirm it hands the response, parser and a one-permit
 * semaphore to a SalesforceEventContext and waits until confirm calls sendAck, which releases the
 * permit. A failure while reading, parsing or raising the event produces a fault event and a
 * negative acknowledgement instead.
 */
package com.tibco.bw.palette.salesforce.runtime.eventsource;

import com.tibco.plugin.salesforce.eventsource.Address;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceEventSourceFault;
import com.tibco.bw.palette.salesforce.runtime.factory.OutboundMessageParse;
import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.concurrent.Semaphore;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.SOAPException;

import org.apache.axiom.soap.SOAPEnvelope;

public class SalesforceServlet<N> extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static String defaultCharsetName = "utf-8";

	private EventSourceContext<N> sfdcEventSourceContext;

	private SalesforceOutboundListenerEventSource<N> eventSource;
	
	private ActivityLogger logger;

	public SalesforceServlet() {
	}

	public SalesforceServlet(
			SalesforceOutboundListenerEventSource<N> eventSource, ActivityLogger logger) {

		this.eventSource = eventSource;
		// The event source's context is read here, so the servlet must be built after the event
		// source has its context, as init does.
		this.sfdcEventSourceContext = eventSource.getEventSourceContext();
		this.logger = logger;
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		processRequest(request, response, "POST");

	}

	protected void doPut(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		processRequest(request, response, "PUT");
	}

	protected void doDelete(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		processRequest(request, response, "DELETE");
	}

	private void processRequest(HttpServletRequest request,
			HttpServletResponse response, String method) throws IOException {


		// Each request gets its own semaphore, so a notification waiting for confirmation does not
		// block other requests' permits.
		Semaphore mutex = new Semaphore(1);

		if(logger.isDebugEnabled())
			
		{
			logger.debug(
				SFDCMessageBundle.COMMON_DEBUG_CODE, 
				new String[]{getClass().getName()+" processRequest: " + method});
		}

		// Passed on only for the log line that sendAck writes.
		String address = parseAddress(request).toString();

		StringReader stream = null;
		
		OutboundMessageParse parser = null;
		
		boolean handleSuccess = false;
		
		try {
			String charsetName = request.getCharacterEncoding();
			if ((charsetName == null) || ("".equals(charsetName.trim()))) {
				charsetName = defaultCharsetName;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(request.getInputStream(), charsetName));
			
			StringBuilder soapXml = new StringBuilder();
			char[] cbuf = new char[2048];
			// Reads the body 2048 characters at a time until end of stream, so the whole SOAP
			// message is in memory before parsing.
			do
			{
				int len = reader.read(cbuf);
				if (len == -1)
					break;
				soapXml.append(cbuf, 0, len);
			}
			while (true);
			String soapStr = soapXml.toString();
			
			if (logger.isTraceEnabled())
			{
				
				logger.trace(
						SFDCMessageBundle.COMMON_TRACE_CODE,
						new String[]{"The requested outbound SOAP message is: /" + soapStr});
			}
			
			// The body is kept as a string so the reader can be reset and parsed a second time for
			// a failure acknowledgement.
			stream = new StringReader(soapStr);
			parser = new OutboundMessageParse(stream);

			N outputData = parser.parseOutboundMsgDocument("inputMessage", sfdcEventSourceContext.getXMLProcessingContext());

			// Serializing the data is only for the debug log; any failure there is ignored so it
			// cannot fail the event.
			try {
				if(logger.isDebugEnabled())
					logger.debug(
							SFDCMessageBundle.COMMON_DEBUG_CODE, 
							new String[]{"The output data of outbound is: \n" + XMLUtils.serializeNode(outputData, sfdcEventSourceContext.getXMLProcessingContext())});
			} catch (Exception e) {
				// ignore
			}

			// Taking the permit before newEvent means the wait below cannot pass before the engine
			// confirms the event.
			if (eventSource.eventSourceConfig.isManualConfirm()) {
				// the permit is given back once the event context confirms and sends the ack
				mutex.acquire();
				this.sfdcEventSourceContext.newEvent(
						outputData,
						new SalesforceEventContext<N>(
								sfdcEventSourceContext, address,
								parser, response, this.eventSource, this,
								mutex));
			} else {
				this.sfdcEventSourceContext.newEvent(outputData,
						new SalesforceEventContext<N>());
			}
			
			// Set only when the event was raised without error; it selects the wait and
			// acknowledgement steps after the finally block.
			handleSuccess = true;
		} catch (Throwable e) {
			// Any failure, including errors, is reported to the engine as a fault event and
			// answered with success set to false; if that acknowledgement fails too, the request
			// ends with an IOException.
			String[] error = new String[] {"error occured when processing Salesforce event: " + e.getMessage()};
			logger.error(SFDCMessageBundle.COMMON_ERROR_CODE, error);
			this.sfdcEventSourceContext.newEvent(new SalesforceEventSourceFault(
					sfdcEventSourceContext, new LocalizedMessage(
							SFDCMessageBundle.COMMON_ERROR_CODE, error), e));

			try {
				// the first parse read the notification: it is read again from its start
				stream.reset();
				sendAck(address, new OutboundMessageParse(stream), response, 
						sfdcEventSourceContext.getModuleName(), eventSource
								.getEventSourceConfig().getOutboundWsdl(),
						false, null);
			} catch (Exception ex) {
				throw new IOException(ex.getMessage());
			}
		}
		
		finally
		{
			if (stream != null)
				stream.close();
		}
		
		// keep the response open until the event has been confirmed
		if (this.eventSource.eventSourceConfig.isManualConfirm() && handleSuccess) {
			// availablePermits returns to one only after sendAck in confirm releases the permit.
			while (mutex.availablePermits() < 1)
				;
		}
		
		// Auto confirm: the parser of this request builds the positive acknowledgement as soon as
		// the event has been raised, with no semaphore to release.
		if (!this.eventSource.eventSourceConfig.isManualConfirm() && handleSuccess) {
			try {
				String projectName = sfdcEventSourceContext.getModuleName();
				sendAck(address, parser, response, projectName, this.eventSource.getEventSourceConfig().getOutboundWsdl(), true, null);
			} catch (Exception e) {
				throw new IOException(e.getMessage());
			}
		}
	}

	private Address parseAddress(HttpServletRequest request) {
		String uri = request.getRequestURI();
		String url = request.getRequestURL().toString();
		int port = request.getServerPort();

		String[] strs = url.split("/");
		String host = null;

		if (strs[2].indexOf(":") != -1)
			host = strs[2].split(":")[0];
		else
			host = strs[2];

		boolean ssl = strs[0].toLowerCase().indexOf("https") != -1;

		return new Address(ssl, host, port, uri);
	}

	/**
	 * Sends a bare 401 status; an I/O failure is only printed.
	 */
	protected void send401ErrorMessage(HttpServletResponse response) {

		try {
			response.sendError(401);
			response.flushBuffer();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void send503ErrorMessage(HttpServletResponse response) {

		try {
			response.sendError(503);
			response.flushBuffer();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the acknowledgement envelope from the parsed notification and writes it as UTF-8 XML
	 * with caching disabled. It flushes the response before releasing the permit, so Salesforce
	 * has the answer before the waiting request thread returns. A null mutex, as in the
	 * auto-confirm and failure paths, skips the release.
	 */
	public void sendAck(String address, OutboundMessageParse parser,
			HttpServletResponse response, String projectName, String wsdlUrl,
			boolean success, Semaphore mutex) throws IllegalAccessException,
			NoSuchMethodException, SOAPException, IOException {

		SOAPEnvelope soapEnv = parser.parseAcknowledge(projectName, wsdlUrl, success);

		response.setContentType("text/xml; charset=UTF-8");
		response.setHeader("Cache-Control", "no-cache");

		String soapResponse = soapEnv.toString();
		
		response.getWriter().write(soapResponse);
		
		if(logger.isDebugEnabled())
			logger.debug(
					SFDCMessageBundle.COMMON_DEBUG_CODE, 
					new String[]{"The responsed message to Salesforce client is: /" + soapResponse});

		response.flushBuffer();
		if (mutex != null)
			mutex.release();
		
		logger.info(
				SFDCMessageBundle.OUTBOUND_SEND_ACK,
				new String[] {address,new Boolean(success).toString()});
	}
}
