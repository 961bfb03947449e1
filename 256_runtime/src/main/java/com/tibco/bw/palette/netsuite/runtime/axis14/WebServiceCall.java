/*
 * Sends a SOAP message by HTTP POST to the instance's port address and returns the parsed response
 * envelope, retrying in set cases. invokeAPI is the entry point. It calls realInvokeGet up to
 * numberOfRetries + 1 times and waits timeToWait milliseconds between attempts. It retries only
 * when the call throws or when the response fault's reason matches the shared pattern r.
 * realInvokeGet serializes the message, builds a fresh HTTP client (routed through a proxy when
 * system properties name one), posts the request, parses the reply fully and then closes the
 * response and client. The retry settings are static, so all instances share them, while
 * ParseFaultXML separately pulls a faultstring out of raw XML.
 */
package com.tibco.bw.palette.netsuite.runtime.axis14;

import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.runtime.utils.StringILogger;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFault;
import org.apache.axiom.soap.SOAPModelBuilder;
import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HttpProcessorBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WebServiceCall {

	/**
	 * Never null after construction, because the constructor substitutes a StringILogger when none
	 * is given.
	 */
	private ILogger logger;

	/**
	 * Every request is posted to this endpoint, and its host name also fills the Host header.
	 */
	private String portAddress = "http://webservices.na1.netsuite.com/services/NetSuitePort_2013_1";

	public ILogger getLogger() {
		return logger;
	}

	public WebServiceCall(String portAddress, ILogger logger) {
		this.portAddress = portAddress;

		if (logger == null)
			this.logger = new StringILogger();
		else
			this.logger = logger;
	}

	/**
	 * Inner class that reads the text of the first faultstring element of a fault document.
	 * Because it is not static, creating one needs an enclosing WebServiceCall instance.
	 */
	public class ParseFaultXML {
		private String faultstring;

		public String getFaultstring() {
			return faultstring;
		}

		public ParseFaultXML(String xml) {
			try {
				// The string is encoded with the platform default charset before parsing.
				InputStream is = new ByteArrayInputStream(xml.getBytes());
				init(is);

			} catch (Throwable e) {
				e.printStackTrace();

			}
		}

		public ParseFaultXML(InputStream xml) {
			init(xml);
		}

		/**
		 * On any parse error the trace is printed and faultstring keeps its previous value, which
		 * is null for a fresh instance. When the document has several faultstring elements, only
		 * the first is read.
		 */
		public void init(InputStream xml) {
			try {
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				// SOAP faults carry no DTD; refuse them to keep external entities out
				dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
				Document doc = dBuilder.parse(xml);
				doc.getDocumentElement().normalize();
				NodeList nList = doc.getElementsByTagName("faultstring");
				if (nList != null) {
					if (nList.item(0) != null) {
						faultstring = nList.item(0).getTextContent();
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
 
	/**
	 * Only interpolated into log messages, and nothing in the shown code assigns it.
	 */
	private String key = "";

	 /**
	  * Number of extra attempts after the first, so the default 1 allows at most two calls in
	  * invokeAPI.
	  */
	 static int numberOfRetries = 1;

	 /**
	  * Pause between attempts, in milliseconds.
	  */
	 static long timeToWait = 3000;

	/**
	 * Fault reasons matching either alternative are retried by invokeAPI.
	 */
	static String retryRegex = "Only one request may be made against a session at a time|Session invalidation is in progress with different thread";
	 /**
	  * Compiled once from retryRegex during class initialization, so later changes to retryRegex
	  * have no effect on it.
	  */
	 static Pattern r;
	// retry settings may be overridden through system properties
	static {
		
		String CALL_RETRIES = "com.tibco.bw.palette.netsuite.webservice.retries";
		String CALL_RETRIES_INTERVAL = "com.tibco.bw.palette.netsuite.webservice.retryInterval";
		String CALL_RETRIES_REGEX = "com.tibco.bw.palette.netsuite.webservice.retryRegex";
		// The interval property is read only when the retries property is set. A non-numeric value
		// is swallowed, which leaves that field, and any field not yet parsed, at its default.
		try {
			if (System.getProperty(CALL_RETRIES) != null) {
				WebServiceCall.numberOfRetries = new Integer(System.getProperty(CALL_RETRIES));
				if (System.getProperty(CALL_RETRIES_INTERVAL) != null) {
					WebServiceCall.timeToWait = new Long(System.getProperty(CALL_RETRIES_INTERVAL));
				}
			}
			if (System.getProperty(CALL_RETRIES_REGEX) != null) {
				WebServiceCall.retryRegex = System.getProperty(CALL_RETRIES_REGEX);
			}
		} catch (Throwable e) {
		}
		// This sits outside the try, so an invalid pattern from the property makes class
		// initialization fail.
		r = Pattern.compile(retryRegex);

	}
	
	/**
	 * Synchronized on the instance, so callers sharing one WebServiceCall run one at a time. The
	 * httpclient argument is replaced by a client built here, and that client is closed on both
	 * the success and the failure paths of the send and parse steps.
	 */
	public  synchronized SOAPEnvelope  realInvokeGet(SOAPMessage env,String SOAPActionURI,CloseableHttpClient  httpclient, CloseableHttpResponse response) throws SOAPException{
		
		String r_msg = null;
		String threadName = Thread.currentThread().getName();
		try {
			if (env == null) {

				throw new SOAPException("SOAPMessage instance is null");
			}

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			env.writeTo(out);
			// If serialization fails, the error is printed and rethrown as a SOAPException.
			r_msg = new String(out.toByteArray(), Consts.UTF_8);
			if (logger.isDebugEnabled())
				logger.debug(String.format(com.tibco.bw.palette.netsuite.runtime.resources.Messages.REQUEST_SOAP_MSG,
						threadName,key,SOAPActionURI, r_msg));

		} catch (Throwable e1) {
			e1.printStackTrace();
			if (e1 instanceof SOAPException)
				throw (SOAPException) e1;
			throw new SOAPException(e1);
		}

		HttpEntity entityRes = null;
		SOAPEnvelope envelope = null; 

		HttpClientBuilder clientBuilder = HttpClients.custom();
		// The processor has no interceptors, so the client adds no default request headers, and
		// Host and Content-Length are therefore set by hand below.
		httpclient = clientBuilder.setHttpProcessor(HttpProcessorBuilder.create().build()).build();

		HttpClientContext localContext = HttpClientContext.create();
		HttpPost httppost = null;
		
		httppost = new HttpPost(portAddress);

		String proxyHost = System.getProperty("com.tibco.bw.palette.netsuite.proxyHost");
		String proxyPort = System.getProperty("com.tibco.bw.palette.netsuite.proxyPort");
		// A proxy is used only when both the host and port properties are non-blank, and the port
		// must parse as an integer.
		if (proxyHost != null && proxyHost.trim().length() != 0 && proxyPort != null && proxyPort.trim().length() != 0) {
			HttpHost proxy = new HttpHost(proxyHost.trim(), new Integer(proxyPort.trim()));
			RequestConfig config = RequestConfig.custom().setProxy(proxy).build();
			httppost.setConfig(config);
			StringBuffer sb = new StringBuffer("Used Proxy : " + proxy);
			String proxyUser = System.getProperty("com.tibco.bw.palette.netsuite.proxyUser");
			String proxyPwd = System.getProperty("com.tibco.bw.palette.netsuite.proxyPwd");
			if (proxyUser != null && proxyUser.trim().length() != 0) {
				CredentialsProvider provider = new BasicCredentialsProvider();
				// A password containing the marker #! is decrypted first. If decryption fails, the
				// error is logged and the raw value is used as the password.
				if(proxyPwd!=null&&proxyPwd.indexOf("#!")!=-1){
					   logger.debug("Decoding the obfuscationed password");
					   try {
							proxyPwd=String.valueOf(ObfuscationEngine.decrypt(proxyPwd));
						} catch (AXSecurityException e) {
						      logger.error("Decoding the obfuscationed password failed : "+e.getMessage());
						}
				}
				UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(proxyUser.trim(), proxyPwd);
				provider.setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort()), credentials);
				// The client built without credentials is closed and rebuilt from the same
				// builder, which keeps the empty processor and adds the credentials provider.
				try {
					httpclient.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				httpclient = clientBuilder.setDefaultCredentialsProvider(provider).build();
				sb.append(" credentials : " + credentials);
			}

			logger.info(sb.toString());

		}
		try {

			// The action value is wrapped in double quotes, so urn:get is sent as "urn:get".
			Header header1 = new BasicHeader("SOAPAction", "\"" + SOAPActionURI + "\"");
			Header header2 = new BasicHeader("Accept", "application/soap+xml, application/dime, multipart/related, text/*");
			Header header3 = new BasicHeader("Cache-Control", "no-cache");
			Header header4 = new BasicHeader("Pragma", "no-cache");
			Header header5 = new BasicHeader("Content-Type", "text/xml; charset=utf-8");
			httppost.addHeader(header1);
			httppost.addHeader(header2);
			httppost.addHeader(header3);
			httppost.addHeader(header4);
			httppost.addHeader(header5);
			try {
				httppost.addHeader("Host", new URI(portAddress).getHost());
			} catch (URISyntaxException e) {
				httppost.addHeader("Host", "127.0.0.1");
			}

			StringEntity entity = new StringEntity(r_msg, ContentType.create("text/xml", Consts.UTF_8));

			// This is the UTF-8 byte count of the body, which can exceed r_msg.length() when the
			// text has non-ASCII characters.
			httppost.addHeader("Content-Length", String.valueOf(entity.getContentLength()));

			httppost.setEntity(entity);

			
			logger.info(String.format(com.tibco.bw.palette.netsuite.runtime.resources.Messages.INVOKE_SERVER,
					threadName,key, SOAPActionURI , httppost.getRequestLine()));

			response = httpclient.execute(httppost, localContext);

			logger.info(String.format(com.tibco.bw.palette.netsuite.runtime.resources.Messages.RESPONSE_FROM_SERVER_WITH_SESSION_INFO,
					threadName,key, SOAPActionURI ,   response.getStatusLine()));
			entityRes = response.getEntity();
			if (entityRes == null) {
				throw new SOAPException("HttpClient response entity is null ! ");
			}
			// Only status 407 is rejected here. Other statuses, including 500 replies carrying a
			// SOAP fault, go on to be parsed.
			int status = response.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_PROXY_AUTHENTICATION_REQUIRED) {
				throw new IOException("Unable to tunnel through proxy. Proxy returns " + response.getStatusLine().toString());
			}

		}

		catch (Throwable e) {
			// Any failure while sending closes the response and client, and the error surfaces as
			// a SOAPException, with non-SOAP errors wrapped.
			HttpClientUtils.closeQuietly(response);
			HttpClientUtils.closeQuietly(httpclient);
			if (e instanceof SOAPException)
				throw (SOAPException) e;
			else
				throw new SOAPException(e);
		}

		try {

			// The response stream is decoded as UTF-8.
			SOAPModelBuilder builder = OMXMLBuilderFactory.createSOAPModelBuilder(entityRes.getContent(), "UTF-8");
			envelope = builder.getSOAPEnvelope();
			// read whole before the response and its client are closed below
			envelope.build();

		} catch (IllegalStateException e) {
			e.printStackTrace();
			throw new SOAPException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new SOAPException(e);
		} finally {
			HttpClientUtils.closeQuietly(response);
			HttpClientUtils.closeQuietly(httpclient);
		}

		
		if (logger.isDebugEnabled())
			logger.debug(String.format(com.tibco.bw.palette.netsuite.runtime.resources.Messages.RESPONSE_SOAP_MSG,
					threadName,key, SOAPActionURI ,envelope.toString()));

		return envelope;
	}
	
	
    /**
     * Returns the first response that has no fault, has a fault with null reason text, has a fault
     * not matching r, or comes from the final attempt. A thrown SOAPException is retried the same
     * way and rethrown after the last attempt. For example, with the defaults a matching fault on
     * attempt 0 logs 0 remaining retries and sleeps 3000 ms, and attempt 1's response is then
     * returned even if it faults again.
     */
    public SOAPEnvelope  invokeAPI(SOAPMessage env,String SOAPActionURI, CloseableHttpClient  httpclient,  CloseableHttpResponse response) throws SOAPException {
    	 // Replaced by each caught exception before it can be thrown.
    	 SOAPException   soapE=new SOAPException();
    	for (int i = 0; i <= numberOfRetries; i++) {
	    	    try {
	    		 SOAPEnvelope resp=realInvokeGet(env, SOAPActionURI,httpclient,  response);
    		 
				 SOAPFault fault=resp.getBody().getFault();
				 
				 if(fault==null){
					 return resp; 
				 }
				 
				 String faultstring=fault.getReason().getText();
				 if(faultstring==null){
					 return resp;
				 }
				 
				 String input = faultstring;
				 Matcher m = r.matcher(input);
				 // retry only on faults matching the configured pattern
				 if (m.find()) {
				 	if (i < numberOfRetries) {
						String threadName = Thread.currentThread().getName();
						// The remaining-retry count logged is numberOfRetries - i - 1, which is 0
						// when the single default retry is about to be used.
						logger.warn(String.format(com.tibco.bw.palette.netsuite.runtime.resources.Messages.RE_INVOKE_SERVER, threadName,SOAPActionURI , timeToWait,String.valueOf(numberOfRetries - i - 1),faultstring));

						try {
							Thread.sleep(timeToWait);
						} catch (InterruptedException e) {
							// An interrupted wait restores the interrupt flag and returns the
							// faulted response without retrying.
							Thread.currentThread().interrupt();
							return resp;
						}
					} else {
						return resp;
					}
				 }else{
					 return resp;
				 }
				    
			} catch (SOAPException   e) {
				 soapE=e;
				if (i < numberOfRetries) {

					String threadName = Thread.currentThread().getName();
					logger.warn(String.format(com.tibco.bw.palette.netsuite.runtime.resources.Messages.RE_INVOKE_SERVER, threadName,SOAPActionURI , timeToWait,String.valueOf(numberOfRetries - i - 1),soapE.getMessage()));

					try {
						Thread.sleep(timeToWait);
					} catch (InterruptedException ex) {
						// Same for a thrown error: the flag is restored and the last exception is
						// rethrown.
						Thread.currentThread().interrupt();
						throw soapE;
					}

				}
			}
		
		}
		
		// Reached only when the final attempt threw, so soapE holds that exception.
		throw soapE;

    }

}
