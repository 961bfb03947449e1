/*
 * Receives Salesforce outbound messages over HTTP, optionally checks the caller's client
 * certificate, turns the SOAP body into an event and answers with a SOAP acknowledgement. POST,
 * PUT and DELETE all go through processRequest, which builds an Address from the request and uses
 * its string form to find the registered event source in the SalesforceDomain singleton. When that
 * source uses SSL with client authentication required, the certificate chain is checked with
 * SalesforceSSLUtil against the trusted CNs of the source's outbound listener before the body is
 * read. The body is then parsed with OutboundMessageParse, the event is raised on the source and
 * sendAck writes the reply, while refusals go out as 401 or 503 errors.
 */
package com.tibco.plugin.salesforce.eventsource;

import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.plugin.salesforce.MessageCode;
import com.tibco.plugin.salesforce.factory.OutboundMessageParse;
import com.tibco.plugin.salesforce.util.AbstractDebugSupport;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.security.AXSecurityException;
import com.tibco.security.Cert;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

/**
 * An class implementing a <code>HttpServlet</code>. It receives HTTP posted
 * event from Salesforce side.
 */
public class SalesforceServlet extends HttpServlet implements
		SalesforcePluginConstants, MessageCode {

	/**
	 * Charset used to decode the body when the request declares none or only blanks.
	 */
	private static String defaultCharsetName = "utf-8";

	public SalesforceServlet() {
		super();
	}

	/**
	 * Receiving HTTP POST 
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException,
			ServletException {
		processRequest(request, response, "POST");
	}

	protected void doPut(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		processRequest(request, response, "PUT");
	}

	protected void doDelete(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		processRequest(request, response, "DELETE");
	}

	/**
	 * Returns what the container stored under the standard servlet client-certificate attribute,
	 * cast to Cert[]. It is null when no certificate was presented, which the caller answers with
	 * 401.
	 */
	private Cert[] collectCertificateToken(
			HttpServletRequest httpServletRequest) throws AXSecurityException,
			IOException {
		// get certificate token from the request
		Object certsObj = httpServletRequest
				.getAttribute("javax.servlet.request.X509Certificate");
		Cert[] certs = (Cert[]) certsObj;
		return certs;
	}

	private static void changeEncoding(HttpServletRequest req) throws IOException {
		if(req == null){
			return;
		}

		String encoding = req.getCharacterEncoding();
		if(encoding != null){
			if(AbstractDebugSupport.isDebug()){
				AbstractDebugSupport.debug("The character encoding of the request is [ " + encoding + " ]");
			}
			// Keeps only the part before the first ';' and writes it back, so "UTF-8; foo=bar"
			// becomes "UTF-8", while encodings without ';' are left unchanged. The servlet API
			// honours setCharacterEncoding only before the body is read, and this runs before
			// processRequest reads the input.
			int endOfEncodingIdx = encoding.indexOf(";");
			if(endOfEncodingIdx >= 0){
				encoding = encoding.substring(0, endOfEncodingIdx);
				encoding = encoding.trim();
				req.setCharacterEncoding(encoding);
				if(AbstractDebugSupport.isDebug()){
					AbstractDebugSupport.debug("Overwrite the character encoding with [ " + encoding + " ]");
				}
			}
		}
	}
	
	private void processRequest(HttpServletRequest request, HttpServletResponse response, String method) throws IOException{
		AbstractDebugSupport.debug(this.getClass().getName() + " processRequest: " + method);
		// The address string is the key for the event-source lookup. An address with no registered
		// source gets 503, and the body is never read.
		String address = parseAddress(request).toString();
		LogUtil.trace("BW-Salesforce-200092", address);
		SalesforceEventSourceActivity currentEventSourceActivity = SalesforceDomain.getInstance().getEventSource(address);

		if (currentEventSourceActivity == null) {
			LogUtil.trace("BW-Salesforce-100052",address);
			send503ErrorMessage(response);
			return;
		}
		// Certificates are checked only when the source is SSL and its client-auth setting equals
		// "true" ignoring case. Otherwise the body is processed with no certificate check.
		if(currentEventSourceActivity.isSSL() && "true".equalsIgnoreCase(currentEventSourceActivity.getRequireClientAuth())){
			if (AbstractDebugSupport.isDebug()) {
				AbstractDebugSupport.trace("BW-Salesforce-200085", (String) null);
			}
			try {
				OutboundListener outboundListener = currentEventSourceActivity.getOutboundListener();
				List<String> trustedCertSubjectCNs = outboundListener
						.getTrustedCertSubjectCNs();
				// An empty trusted list rejects every caller with 401 rather than admitting
				// everyone.
				if (trustedCertSubjectCNs == null
						|| trustedCertSubjectCNs.size() < 1) {
					LogUtil.trace("BW-Salesforce-100046");
					send401ErrorMessage(response);
					return;
				}

				// Drop any parameters after ';' from the request's character encoding
				changeEncoding(request);

				// Collect Certificate from the http request
				Cert[] certs = collectCertificateToken(request);
				if(certs == null || certs.length < 1) {
					LogUtil.trace("BW-Salesforce-100045");
					send401ErrorMessage(response);
					return;
				}
				// Parse certificate to get Subject Common Name set
				LogUtil.trace("BW-Salesforce-200091");
				// Expired or not-yet-valid certificates are dropped first. If none remain,
				// getAllValidCerts returns null, the leaf lookup then returns null and the caller
				// gets 401.
				certs = SalesforceSSLUtil.getAllValidCerts(certs);
				
				List<String> runtimeLeafCertCNs = SalesforceSSLUtil.getLeafCertsSubjectCNs(certs);
				int runtimeLeafCertCNSize = runtimeLeafCertCNs == null ? 0 : runtimeLeafCertCNs.size();
				if(runtimeLeafCertCNs == null || runtimeLeafCertCNSize < 1) {
					LogUtil.trace("BW-Salesforce-100047");
					send401ErrorMessage(response);
					return;
				} else if(runtimeLeafCertCNSize > 1) {
					LogUtil.trace("BW-Salesforce-200081", String.valueOf(runtimeLeafCertCNSize));
				}
				boolean clientCertificateResult = SalesforceSSLUtil.checkClientCert(runtimeLeafCertCNs, trustedCertSubjectCNs);
				if (!clientCertificateResult) {
					// Both lists are joined with ", " for the failure trace, so trusted [a, b] and
					// runtime [c] log as "a, b" and "c". get(0) is safe because both lists were
					// checked to be non-empty above.
					StringBuffer cnLogList = new StringBuffer(trustedCertSubjectCNs.get(0));
					for(int i = 1; i < trustedCertSubjectCNs.size(); i++){
						cnLogList.append(", ");
						cnLogList.append(trustedCertSubjectCNs.get(i));
					}
					String designTimeCNLogListStr = cnLogList.toString();
					cnLogList = new StringBuffer(runtimeLeafCertCNs.get(0));
					for(int i = 1; i < runtimeLeafCertCNs.size(); i++){
						cnLogList.append(", ");
						cnLogList.append(runtimeLeafCertCNs.get(i));
					}
					String runTimeCNLogListStr = cnLogList.toString();
					LogUtil.trace("BW-Salesforce-100048",
							designTimeCNLogListStr, runTimeCNLogListStr);
					cnLogList = null;
					send401ErrorMessage(response);
					return;
				}
				StringBuffer sb = new StringBuffer(runtimeLeafCertCNs.get(0));
				for(int i = 1; i < runtimeLeafCertCNs.size(); i++){
					sb.append(", ");
					sb.append(runtimeLeafCertCNs.get(i));
				}
				String msg = sb.toString();
				LogUtil.trace("BW-Salesforce-200082", msg);
				sb = null;
				if (AbstractDebugSupport.isDebug()) {
					StringBuffer cnLogList = new StringBuffer(trustedCertSubjectCNs.get(0));
					for(int i = 1; i < trustedCertSubjectCNs.size(); i++){
						cnLogList.append(", ");
						cnLogList.append(trustedCertSubjectCNs.get(i));
					}
					String cnLogListStr = cnLogList.toString();
					LogUtil.trace("BW-Salesforce-200084",
							cnLogListStr);
					cnLogList = null;
				}
			} catch (Throwable clientAuthenticationException) {
				clientAuthenticationException.printStackTrace();
				LogUtil.trace("BW-Salesforce-100044");
				send401ErrorMessage(response);
				return;
			}
		}
		// When client authentication ran, this is the encoding already stripped of parameters by
		// changeEncoding.
		String charsetName = request.getCharacterEncoding();
		if(charsetName == null || "".equals(charsetName.trim())){
			charsetName  = defaultCharsetName;
		}
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(request.getInputStream(),charsetName));
		StringBuilder soapXml = new StringBuilder();
		char[] cbuf = new char[2048];
		int len;
		// Reads the whole body into memory in 2048-char chunks. Copying exactly len chars keeps
		// leftovers from an earlier, longer read out of the text.
		for(;;){
			len = reader.read(cbuf);
			if(len==-1)
				break;
			char[] temp = new char[len];
			System.arraycopy(cbuf, 0, temp, 0, len);
			soapXml.append(temp);
		}
		String soapStr = soapXml.toString();
		AbstractDebugSupport.debug("Outbound message Request: ");
		AbstractDebugSupport.debug(soapStr);
		
		// The source is looked up again by the same address; if it is no longer registered, the
		// request fails with an IOException and no acknowledgement is sent.
		SalesforceEventSourceActivity eventSource = SalesforceDomain.getInstance().getEventSource(address);
		if(eventSource == null){
			throw new IOException("Can't find Salesforce Event Source!");
		}
		
		// The text is encoded back to bytes with the charset it was decoded with, because
		// OutboundMessageParse reads from a stream.
		ByteArrayInputStream stream = new ByteArrayInputStream(soapStr.getBytes(charsetName));
		try{
			OutboundMessageParse parser = new OutboundMessageParse(stream);
			SalesforceEventContext salesforceEventContext = new SalesforceEventContext();
			// The payload is parsed under the element name inputMessage and passed to the source
			// as a new event with a fresh context. A success acknowledgement is sent only after
			// newEvent returns.
			eventSource.newEvent(parser.parseOutboundMsgDocument("inputMessage"),salesforceEventContext);
			sendAck(address,parser,response,KeyTools.getProjectName(eventSource.getRepoAgent()),eventSource.wsdlUrl,true);
		}catch(Exception e){
			if(AbstractDebugSupport.isDebug()){
				e.printStackTrace();
			}
			try{
				sendAck(address,new OutboundMessageParse(stream),response,KeyTools.getProjectName(eventSource.getRepoAgent()),eventSource.wsdlUrl,false);
			}catch(Exception e2){
				throw new IOException(e2.getMessage());
			}
		}finally{
			stream.close();
		}
	}
	
	private Address parseAddress(HttpServletRequest request){
		String uri = request.getRequestURI();
		String url = request.getRequestURL().toString();
		int port = request.getServerPort();
		AbstractDebugSupport.debug("Server Port: " + port);
		String[] strs = url.split("/");
		String host = null;
		if(strs[2].indexOf(":") != -1){
			host = strs[2].split(":")[0];
		}else{
			host = strs[2];
		}
		boolean ssl = strs[0].toLowerCase().indexOf("https") != -1;
		return new Address(ssl,host,port,uri);
	}
	
	/**
	 * sendError followed by flushBuffer commits the response. An IOException is only printed, so
	 * callers simply return afterwards.
	 */
	protected void send401ErrorMessage(HttpServletResponse response) {
		try {
			response.sendError(401);
			response.flushBuffer();
			LogUtil.trace("BW-Salesforce-200080", String.valueOf(401));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void send503ErrorMessage(HttpServletResponse response) {
		try {
			response.sendError(503);
			response.flushBuffer();
			LogUtil.trace("BW-Salesforce-200080", String.valueOf(503));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Setting the content type with a charset before getWriter makes the writer encode the
	 * envelope as UTF-8, whatever charset the request used. The final trace records the address
	 * and whether the acknowledgement reported success.
	 */
	private void sendAck(String address,OutboundMessageParse parser,
			HttpServletResponse response, String projectName, String wsdlUrl, boolean success)
			throws IllegalAccessException, NoSuchMethodException, SOAPException, IOException {
		SOAPEnvelope soapEnv = parser.parseAcknowledge(projectName,wsdlUrl,success);

		// Respond to Salesforce side.
		response.setContentType("text/xml; charset=UTF-8");
		response.setHeader("Cache-Control", "no-cache");
		String soapResponse = soapEnv.toString();
		response.getWriter().write(soapResponse);
		AbstractDebugSupport.debug("Outbound message Response: ");
		AbstractDebugSupport.debug(soapResponse);
		response.flushBuffer();

		LogUtil.trace("BW-Salesforce-200087",
				address, new Boolean(success).toString());
	}
}
