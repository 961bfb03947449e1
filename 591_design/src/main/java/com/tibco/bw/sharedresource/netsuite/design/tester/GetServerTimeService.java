/*
 * Runs a two-step connection test against a SOAP web service by hand-building SOAP 1.1 messages
 * and posting them with Apache HttpClient. connectionTest first sends getDataCenterUrls to the
 * configured endpoint and reads the returned web-services domain. It then sends getServerTime to
 * that domain's versioned services path, and the test passes when no exception escapes. Both
 * request builders read credentials from the shared NSPassport and bind the msg and core prefixes
 * to the namespace URIs given at construction, so those URIs must match the service's schema. call
 * serializes a message, posts it (through a proxy when system properties name one) and parses the
 * reply back into a SOAPMessage.
 */
package com.tibco.bw.sharedresource.netsuite.design.tester;

import com.tibco.bw.palette.netsuite.runtime.axis14.TokenPassport;
import com.tibco.bw.sharedresource.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.runtime.axis14.AuthType;
import com.tibco.bw.sharedresource.netsuite.design.sections.NSPassport;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HttpProcessorBuilder;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetServerTimeService {

	/**
	 * Prefixes used for every element the requests create; each envelope binds msg to
	 * messagesMamespaceURI and core to coreNamespaceURI.
	 */
	static String PREFIX_MSG="msg";
	static String PREFIX_CORE="core";
	

	private String messagesMamespaceURI;
	
	private String coreNamespaceURI;

	/**
	 * Supplies account, authentication type, credentials, endpoint URL and version; its getters
	 * are called each time a message is built, not once at construction.
	 */
	private NSPassport nsPassport;
	
	public GetServerTimeService(NSPassport nsPassport, String messagesMamespaceURI, String coreNamespaceURI) {
		this.coreNamespaceURI = coreNamespaceURI;
		
		this.messagesMamespaceURI = messagesMamespaceURI;
	
		this.nsPassport = nsPassport;
	}

	/**
	 * Builds the getDataCenterUrls envelope with an empty body, which connectionTest fills in.
	 * Token-based auth puts a full tokenPassport into the header; otherwise the header passport
	 * carries only the account, with no email, password or role.
	 */
	private SOAPMessage createGetDataCenterUrlsSOAPMessage() throws SOAPException {

		SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
		SOAPPart soapPart = soapMessage.getSOAPPart();
		
		
		//get the soap envelope
		SOAPEnvelope soapEnvelope = soapPart.getEnvelope();
		
		
		// define the namespaces

		soapEnvelope.addNamespaceDeclaration(PREFIX_MSG,  messagesMamespaceURI);
		soapEnvelope.addNamespaceDeclaration(PREFIX_CORE, coreNamespaceURI);
				
		
		// get the account info
		String account = nsPassport.getAccount();

		
		
		SOAPHeader soapHeader = soapEnvelope.getHeader();
		//token based
		if (nsPassport.getAuthType() == AuthType.TOKEN_BASED) {
			
			String consumerKey = nsPassport.getConsumerKey();
			String consumerSecret = nsPassport.getConsumerSecret();
			String token = nsPassport.getTokenKey();
			String tokenSecret = nsPassport.getTokenSecret();
		
			// The consumer and token secrets go only into TokenPassport and are not written to the
			// header; the header gets the account, keys, nonce, timestamp and signature from it.
			TokenPassport tp = new TokenPassport(account,consumerKey,consumerSecret,token,tokenSecret);
			
			SOAPElement passport = soapHeader.addChildElement("tokenPassport", PREFIX_MSG);
			
			passport.addChildElement("account",    PREFIX_CORE).setValue(account);
			passport.addChildElement("consumerKey", PREFIX_CORE).setValue(tp.getConsumerKey());
			passport.addChildElement("token",    PREFIX_CORE).setValue(tp.getToken());
			
			passport.addChildElement("nonce", PREFIX_CORE).setValue(tp.getNonce());
			passport.addChildElement("timestamp",  PREFIX_CORE).setValue(tp.getTimestamp());
			// The algorithm name goes in as an attribute of the signature element and the
			// signature string as its text.
			SOAPElement signature = passport.addChildElement("signature", PREFIX_CORE);
			signature.setAttribute("algorithm",tp.getSignatureFunc());
			signature.addTextNode(tp.getSignatureStr());
			
			
		}
//		user based
		else {

			SOAPElement passport = soapHeader.addChildElement("passport", PREFIX_MSG);
			
			passport.addChildElement("account",    PREFIX_CORE).addTextNode(account);

		}
		
		
		
		
		
		return soapMessage;
	}
	
	
	/**
	 * Builds an authenticated envelope with an empty body for ordinary operations, and the caller
	 * adds the operation element. Unlike the data-center request, the user-based branch sends
	 * email, password, role and account, plus application info when an id is set.
	 */
	private SOAPMessage createSOAPMessage(String soapAction) throws SOAPException {

		SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
		SOAPPart soapPart = soapMessage.getSOAPPart();
		
		

		//get the soap envelope
		SOAPEnvelope soapEnvelope = soapPart.getEnvelope();
		
		//define the namespaces

		soapEnvelope.addNamespaceDeclaration(PREFIX_MSG,  messagesMamespaceURI);
		soapEnvelope.addNamespaceDeclaration(PREFIX_CORE, coreNamespaceURI);
		
		
		SOAPHeader soapHeader = soapEnvelope.getHeader();	
		String account = nsPassport.getAccount();
		//token based
		if (nsPassport.getAuthType() == AuthType.TOKEN_BASED) {
			
			String consumerKey = nsPassport.getConsumerKey();
			String consumerSecret = nsPassport.getConsumerSecret();
			String token = nsPassport.getTokenKey();
			String tokenSecret = nsPassport.getTokenSecret();
		
			TokenPassport tp = new TokenPassport(account,consumerKey,consumerSecret,token,tokenSecret);
			
			SOAPElement passport = soapHeader.addChildElement("tokenPassport", PREFIX_MSG);
			passport.addChildElement("account",    PREFIX_CORE).setValue(tp.getAccount());
			passport.addChildElement("consumerKey", PREFIX_CORE).setValue(tp.getConsumerKey());
			passport.addChildElement("token",    PREFIX_CORE).setValue(tp.getToken());
			
			passport.addChildElement("nonce", PREFIX_CORE).setValue(tp.getNonce());
			passport.addChildElement("timestamp",  PREFIX_CORE).setValue(tp.getTimestamp());
			SOAPElement signature = passport.addChildElement("signature", PREFIX_CORE);
			signature.setAttribute("algorithm",tp.getSignatureFunc());
			signature.addTextNode(tp.getSignatureStr());
			
		}
		//user based
		else {
			
			String email = nsPassport.getEmail();
			String password = nsPassport.getPassword();
			String role = nsPassport.getRole();
			String applicationId = nsPassport.getApplicataionId();
			
			// add the application id
			if (applicationId != null && applicationId.trim().length() !=0 ) {
				SOAPElement applicationHeader = soapHeader.addChildElement("applicationInfo", PREFIX_MSG);
				applicationHeader.addChildElement("applicationId",PREFIX_MSG).addTextNode(applicationId);
			}

			// passport to authenticate
			SOAPElement passport = soapHeader.addChildElement("passport", PREFIX_MSG);
			passport.addChildElement("email",    PREFIX_CORE).addTextNode(email);
			passport.addChildElement("password", PREFIX_CORE).addTextNode(password);
			// The role is sent as an internalId attribute on an otherwise empty role element, not
			// as text.
			passport.addChildElement("role",     PREFIX_CORE).addAttribute(new QName("internalId"), role);
			passport.addChildElement("account",  PREFIX_CORE).addTextNode(account);

		}
		
		

	
		return soapMessage;
	}	
	
	/**
	 * Serializes the message into the string that becomes the HTTP body; a null message fails at
	 * once with a SOAPException.
	 */
	public String getReqeustStrMessage(SOAPMessage soapMessage) throws SOAPException, IOException { 
	    if (soapMessage == null) throw new SOAPException("SOAPMessage instance is null");
	    
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    soapMessage.writeTo(out);

	    // The bytes are decoded as UTF-8.
	    String strMsg = new String(out.toByteArray(), Consts.UTF_8);
		return strMsg;
	}
	
	
	/**
	 * 1)Test whether the connectionTest is OK.
	 * 2)Get the DataCenterURL 
	 * 3)Try to getServerTime with the DataCenterURL
	 */
	public void connectionTest() throws SOAPException, IOException {
    	
    	//1) Test whether the connectionTest is OK
		String CenterURL_SOAP_ACTION_URI = "getDataCenterUrls";     
		// Step one sends a body of getDataCenterUrls containing the account, with the header built
		// for this request only.
		SOAPMessage dataCenterUrlsSOAPReq = createGetDataCenterUrlsSOAPMessage();
		String account = nsPassport.getAccount();
		dataCenterUrlsSOAPReq.getSOAPBody().addChildElement(CenterURL_SOAP_ACTION_URI,  PREFIX_MSG).
		addChildElement("account", PREFIX_MSG).addTextNode(account);
		
		String endpoint =  nsPassport.getEndpointURL();
		SOAPMessage datacenterResponse=call(endpoint, CenterURL_SOAP_ACTION_URI,  dataCenterUrlsSOAPReq);
		
		// Only the first webservicesDomain element in the core namespace is read. If it is missing
		// or blank, the test ends with a SOAPException before any second request is sent.
		NodeList nlist = datacenterResponse.getSOAPBody().getElementsByTagNameNS(coreNamespaceURI, "webservicesDomain");
		String datacenterURL=null;
		if (nlist != null) {
			if (nlist.item(0) != null) {
				Node n = nlist.item(0);
				datacenterURL = n.getTextContent();
			}
		}
		if (datacenterURL == null || datacenterURL.trim().length() == 0) {
			SOAPException se = new SOAPException("Can't get webservices domain");
			throw se;
		}
		
		//2) Use the URL to try to getServerTime
		String endpointVersion = nsPassport.getVersion().getEndpointVersion();
		// The new endpoint is the returned domain, then /services/, then the version's endpoint
		// segment: domain D and version value V give D/services/V.
		String newEndpoint = datacenterURL+"/services/"+endpointVersion;
		String SOAP_ACTION_URI = "getServerTime"; 
		SOAPMessage serverTime_SOAP_req = createSOAPMessage(SOAP_ACTION_URI);	
		serverTime_SOAP_req.getSOAPBody().addChildElement(SOAP_ACTION_URI,  PREFIX_MSG);
		
		// The getServerTime reply is not kept. The test passes when this call returns, because
		// call turns non-200 statuses and SOAP faults into exceptions.
		call(newEndpoint, SOAP_ACTION_URI,  serverTime_SOAP_req);	
		
    }
	
	
	
	
	
	/**
	 * Posts the serialized message to endpoint with SOAP_ACTION_URI as the SOAPAction header. It
	 * returns the parsed reply only for status 200 without a fault. A fault throws a SOAPException
	 * with its fault string, and any other status throws one with the response body text. A new
	 * client is built for each call and closed with the response.
	 */
	public SOAPMessage call(String endpoint,String SOAP_ACTION_URI,SOAPMessage SOAP_req) throws SOAPException,IOException {
		//1)Request
		String r_msg = getReqeustStrMessage(SOAP_req);
		CloseableHttpResponse response = null;
		HttpClientBuilder clientBuilder = HttpClients.custom();
		// Setting an empty HttpProcessor keeps the builder's default request interceptors from
		// running, which is why Host, Content-Length and the other headers are added by hand
		// below.
		CloseableHttpClient httpclient = clientBuilder.setHttpProcessor(HttpProcessorBuilder.create().build()).build();
		try {
			HttpClientContext localContext = HttpClientContext.create();
			
			HttpPost httppost = new HttpPost(endpoint);
		
			//get proxy from the system properties
			String proxyHost = System.getProperty("com.tibco.bw.palette.netsuite.proxyHost");
			String proxyPort = System.getProperty("com.tibco.bw.palette.netsuite.proxyPort");
			
			// A proxy is used only when both the host and port properties are non-blank; a port
			// that is not an integer throws NumberFormatException out of this method.
			if ( proxyHost !=null && proxyHost.trim().length() !=0 && proxyPort != null && proxyPort.trim().length() !=0) {
				//the proxy is set on the request config rather than through a route planner
				HttpHost proxy = new HttpHost(proxyHost.trim(), new Integer(proxyPort.trim()));
				
				RequestConfig config = RequestConfig.custom().setProxy(proxy).build();
				httppost.setConfig(config);
				StringBuffer sb = new StringBuffer("Used Proxy : " +proxy);
				
					
				//try to get the proxy auth
				String proxyUser = System.getProperty("com.tibco.bw.palette.netsuite.proxyUser");
				String proxyPwd = System.getProperty("com.tibco.bw.palette.netsuite.proxyPwd");
				
				if ( proxyUser !=null && proxyUser.trim().length() !=0) {
					BasicCredentialsProvider provider = new BasicCredentialsProvider();
					// A password containing the marker #! is decrypted first; if decryption fails,
					// the error is logged and the value is used as it was.
					if (proxyPwd != null && proxyPwd.indexOf("#!")!=-1) {
						//try to decrypt
						Logger.getInstance().debug("Decoding the obfuscationed password");
						try {
							proxyPwd=new String (ObfuscationEngine.decrypt(proxyPwd));
						} catch (AXSecurityException e) {
							Logger.getInstance().error("Decoding the obfuscationed password failed : "+e.getMessage());
						}
					}	
					UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(proxyUser.trim(), proxyPwd);
					// The credentials are scoped to the proxy's host and port, so they are offered
					// only for that proxy.
					provider.setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort()), credentials);
					// The first client has no credentials provider, so it is closed and a new one
					// is built from the same builder, which keeps the empty processor set above.
					httpclient.close();
					httpclient = clientBuilder.setDefaultCredentialsProvider(provider).build();
					sb.append(" credentials : "+credentials);
				}
				Logger.getInstance().info(sb.toString());
				
			}	
			
			
			 Header header1 = new BasicHeader("SOAPAction", SOAP_ACTION_URI);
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
				// The Host header holds the endpoint's host name without a port; an endpoint that
				// does not parse as a URI falls back to the loopback address.
				URI uri = new URI(endpoint);
				String host = uri.getHost();
				httppost.addHeader("Host",host);
			 }
			 catch(URISyntaxException e) {
				 httppost.addHeader("Host","127.0.0.1");
			 }
			 
			 // With UTF-8 as the charset, the length counts encoded bytes, not characters: a body
			 // with one é among ASCII text is one byte longer than its character count.
			 StringEntity entity =new StringEntity(r_msg, ContentType.create("text/xml", Consts.UTF_8));
			 entity.getContentLength();
			 httppost.addHeader("Content-Length",String.valueOf(entity.getContentLength()));
			 httppost.setEntity(entity);
			
			
			 //send and get the response
			response = httpclient.execute(httppost, localContext);
			
			// Only a 200 reply is parsed as SOAP, and a fault inside a 200 reply still throws.
			if (response != null && response.getStatusLine() != null) {
				int status =  response.getStatusLine().getStatusCode();
				if (status==200){
					//2)Response
					String responseStr = EntityUtils.toString(response.getEntity());
					SOAPMessage response_meg  =  getResponseSOAPMessage(responseStr);
					SOAPFault fault = response_meg.getSOAPBody().getFault();
					if (fault != null) {
						String faultstring = fault.getFaultString();
						SOAPException se = new SOAPException(faultstring);
						throw se;
					}
					else {
						return response_meg;
					}
				}
			}
			// Non-200 replies end here, with the raw body as the exception message or a fixed
			// message when the reply has no body.
			HttpEntity entityRes = response.getEntity();
			if (entityRes != null) {
				String responseStr = EntityUtils.toString(entityRes);
				SOAPException se = new SOAPException(responseStr);
				throw se;
			}
			else {
				SOAPException se = new SOAPException("Response.getEntity() is null");
				throw se;
			}		
		} 
		finally {
			// The response and the client are closed whatever the outcome; an IOException from
			// closing the client is only printed, not rethrown.
			if (response != null)
				response.close();
			try {
				httpclient.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}  
	}
	
	// convert the String to SoapMessage
	public SOAPMessage getResponseSOAPMessage(String str) throws SOAPException, IOException {
		// Parsed as SOAP 1.1 with empty MIME headers. The string is encoded as UTF-8.
		InputStream   bStream = new ByteArrayInputStream(str.getBytes(Consts.UTF_8));
		SOAPMessage  soapMessage = MessageFactory.newInstance("SOAP 1.1 Protocol").
				createMessage(new MimeHeaders(), bStream);
	
		return soapMessage;
	
	}
	


}
