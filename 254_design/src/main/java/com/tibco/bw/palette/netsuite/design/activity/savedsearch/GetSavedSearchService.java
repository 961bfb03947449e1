/*
 * Fetches a saved-search definition from a NetSuite SOAP web service in two round trips. invoke
 * first posts a getDataCenterUrls request, authenticated by account only, to the configured
 * endpoint and reads the web-services domain from the reply. It then posts a getSavedSearch
 * request with full credentials to that domain's versioned services path. Both requests are SAAJ
 * messages whose envelopes bind the msg and core prefixes to the namespaces given to the
 * constructor. Both go through call, which serializes the message, sends it with Apache HttpClient
 * using optional proxy settings from system properties, and parses the reply back into a SOAP
 * message.
 */
package com.tibco.bw.palette.netsuite.design.activity.savedsearch;

import com.tibco.bw.palette.netsuite.runtime.axis14.TokenPassport;
import com.tibco.bw.palette.netsuite.runtime.axis14.AuthType;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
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
import javax.xml.soap.SOAPBody;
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

public class GetSavedSearchService {
	/**
	 * Prefixes that every envelope built here binds to the messages and core namespace URIs; all
	 * element names below are qualified with one of them.
	 */
	static String PREFIX_MSG = "msg";
	static String PREFIX_CORE = "core";

	private String messagesMamespaceURI;
	private String coreNamespaceURI;
	/**
	 * Supplies the account, auth type, credentials, endpoint and version, read again each time a
	 * message is built.
	 */
	private NSPassport nsPassport;

	public GetSavedSearchService(NSPassport nsPassport, String messagesMamespaceURI, String coreNamespaceURI) {
		this.coreNamespaceURI = coreNamespaceURI;
		this.messagesMamespaceURI = messagesMamespaceURI;
		this.nsPassport = nsPassport;
	}

	/**
	 * Builds the header-only envelope for the data-center lookup; the caller adds the body. With
	 * token-based auth the header holds a full tokenPassport whose consumer key, token, nonce,
	 * timestamp and signature come from a TokenPassport built from the credentials. Otherwise the
	 * passport carries only the account, with no email, password or role.
	 */
	private SOAPMessage createGetDataCenterUrlsSOAPMessage() throws SOAPException {
		SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
		SOAPPart soapPart = soapMessage.getSOAPPart();
		SOAPEnvelope soapEnvelope = soapPart.getEnvelope();
		soapEnvelope.addNamespaceDeclaration(PREFIX_MSG, messagesMamespaceURI);
		soapEnvelope.addNamespaceDeclaration(PREFIX_CORE, coreNamespaceURI);

		nsPassport.getVersion().getEndpointVersion();
		String account = nsPassport.getAccount();
		SOAPHeader soapHeader = soapEnvelope.getHeader();

		if (nsPassport.getAuthType() == AuthType.TOKEN_BASED) {
			String consumerKey = nsPassport.getConsumerKey();
			String consumerSecret = nsPassport.getConsumerSecret();
			String token = nsPassport.getTokenKey();
			String tokenSecret = nsPassport.getTokenSecret();

			TokenPassport tp = new TokenPassport(account, consumerKey, consumerSecret, token, tokenSecret);

			SOAPElement passport = soapHeader.addChildElement("tokenPassport", PREFIX_MSG);
			passport.addChildElement("account", PREFIX_CORE).setValue(account);
			passport.addChildElement("consumerKey", PREFIX_CORE).setValue(tp.getConsumerKey());
			passport.addChildElement("token", PREFIX_CORE).setValue(tp.getToken());
			passport.addChildElement("nonce", PREFIX_CORE).setValue(tp.getNonce());
			passport.addChildElement("timestamp", PREFIX_CORE).setValue(tp.getTimestamp());
			SOAPElement signature = passport.addChildElement("signature", PREFIX_CORE);
			signature.setAttribute("algorithm", tp.getSignatureFunc());
			signature.addTextNode(tp.getSignatureStr());
		} else {
			SOAPElement passport = soapHeader.addChildElement("passport", PREFIX_MSG);
			passport.addChildElement("account", PREFIX_CORE).addTextNode(account);
		}
		return soapMessage;
	}

	/**
	 * Builds the header for the getSavedSearch call and leaves the body for invoke to fill.
	 * Token-based auth yields the same tokenPassport as the lookup. Any other auth type sends
	 * email, password, account and role, with the role given as an internalId attribute rather
	 * than as text.
	 */
	private SOAPMessage createSOAPMessage() throws SOAPException {

		SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
		SOAPPart soapPart = soapMessage.getSOAPPart();

		SOAPEnvelope soapEnvelope = soapPart.getEnvelope();

		soapEnvelope.addNamespaceDeclaration(PREFIX_MSG, messagesMamespaceURI);
		soapEnvelope.addNamespaceDeclaration(PREFIX_CORE, coreNamespaceURI);

		SOAPHeader soapHeader = soapEnvelope.getHeader();
		String account = nsPassport.getAccount();
		if (nsPassport.getAuthType() == AuthType.TOKEN_BASED) {
			String consumerKey = nsPassport.getConsumerKey();
			String consumerSecret = nsPassport.getConsumerSecret();
			String token = nsPassport.getTokenKey();
			String tokenSecret = nsPassport.getTokenSecret();
			TokenPassport tp = new TokenPassport(account, consumerKey, consumerSecret, token, tokenSecret);
			SOAPElement passport = soapHeader.addChildElement("tokenPassport", PREFIX_MSG);
			passport.addChildElement("account", PREFIX_CORE).setValue(tp.getAccount());
			passport.addChildElement("consumerKey", PREFIX_CORE).setValue(tp.getConsumerKey());
			passport.addChildElement("token", PREFIX_CORE).setValue(tp.getToken());
			passport.addChildElement("nonce", PREFIX_CORE).setValue(tp.getNonce());
			passport.addChildElement("timestamp", PREFIX_CORE).setValue(tp.getTimestamp());
			SOAPElement signature = passport.addChildElement("signature", PREFIX_CORE);
			signature.setAttribute("algorithm", tp.getSignatureFunc());
			signature.addTextNode(tp.getSignatureStr());
		} else {
			String email = nsPassport.getEmail();
			String password = nsPassport.getPassword();
			String role = nsPassport.getRole();
			String applicationId = nsPassport.getApplicataionId();
			// applicationInfo is written only for a non-blank id, so null, empty or
			// whitespace-only ids leave it out; when present it comes before the passport.
			if (applicationId != null && applicationId.trim().length() != 0) {
				SOAPElement applicationHeader = soapHeader.addChildElement("applicationInfo", PREFIX_MSG);
				applicationHeader.addChildElement("applicationId", PREFIX_MSG).addTextNode(applicationId);
			}
			SOAPElement passport = soapHeader.addChildElement("passport", PREFIX_MSG);
			passport.addChildElement("email", PREFIX_CORE).addTextNode(email);
			passport.addChildElement("password", PREFIX_CORE).addTextNode(password);
			passport.addChildElement("account", PREFIX_CORE).addTextNode(account);
			passport.addChildElement("role", PREFIX_CORE).addAttribute(new QName("internalId"), role);
		}
		return soapMessage;
	}

	/**
	 * Serializes the message into memory and decodes it as UTF-8 so it can be sent as a string
	 * entity. A null message is reported as a SOAPException rather than a NullPointerException.
	 */
	public String getReqeustStrMessage(SOAPMessage soapMessage) throws SOAPException, IOException {
		if (soapMessage == null) {
			throw new SOAPException("SOAPMessage instance is null");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		soapMessage.writeTo(out);
		String strMsg = new String(out.toByteArray(), Consts.UTF_8);
		return strMsg;
	}

	/**
	 * Returns the parsed reply only for HTTP 200 without a SOAP fault. A 200 that carries a fault
	 * throws a SOAPException holding the fault string. Any other status throws one whose message
	 * is the raw response body, or a fixed text when there is no body. The response and the client
	 * are closed on every path.
	 */
	public SOAPMessage call(String endpoint, String SOAP_ACTION_URI, SOAPMessage SOAP_req) throws SOAPException, IOException {

		String r_msg = getReqeustStrMessage(SOAP_req);

		CloseableHttpResponse response = null;
		HttpClientBuilder clientBuilder = HttpClients.custom();
		// The empty protocol processor replaces the library's default request interceptors. That
		// is why Host, Content-Length and Content-Type are set by hand below.
		CloseableHttpClient httpclient = clientBuilder.setHttpProcessor(HttpProcessorBuilder.create().build()).build();
		try {
			HttpClientContext localContext = HttpClientContext.create();
			HttpPost httppost = new HttpPost(endpoint);
			String proxyHost = System.getProperty("com.tibco.bw.palette.netsuite.proxyHost");
			String proxyPort = System.getProperty("com.tibco.bw.palette.netsuite.proxyPort");
			// A proxy is used only when both the host and the port properties are non-blank. The
			// port must parse as an integer, or a NumberFormatException escapes.
			if ((proxyHost != null) && (proxyHost.trim().length() != 0) && (proxyPort != null) && (proxyPort.trim().length() != 0)) {
				HttpHost proxy = new HttpHost(proxyHost.trim(), new Integer(proxyPort.trim()).intValue());
				RequestConfig config = RequestConfig.custom().setProxy(proxy).build();
				httppost.setConfig(config);
				StringBuffer sb = new StringBuffer("Used Proxy : " + proxy);
				String proxyUser = System.getProperty("com.tibco.bw.palette.netsuite.proxyUser");
				String proxyPwd = System.getProperty("com.tibco.bw.palette.netsuite.proxyPwd");
				if ((proxyUser != null) && (proxyUser.trim().length() != 0)) {
					BasicCredentialsProvider provider = new BasicCredentialsProvider();
					// an obfuscated password contains the "#!" marker
					if ((proxyPwd != null) && (proxyPwd.indexOf("#!") != -1)) {
						Logger.getInstance().debug("Decoding the obfuscationed password");
						try {
							// If decryption fails, the error is logged and the raw property value
							// is still used as the password.
							proxyPwd = String.valueOf(ObfuscationEngine.decrypt(proxyPwd));
						} catch (AXSecurityException e) {
							Logger.getInstance().error("Decoding the obfuscationed password failed : " + e.getMessage());
						}

					}
					UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(proxyUser.trim(), proxyPwd);
					provider.setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort()), credentials);
					// The builder still holds the empty processor. Closing the first client and
					// rebuilding from the same builder keeps that setup and only adds credentials,
					// scoped to the proxy's host and port.
					httpclient.close();
					httpclient = clientBuilder.setDefaultCredentialsProvider(provider).build();
					sb.append(" credentials : " + credentials);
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
				// Host is taken from the endpoint URI; an endpoint that cannot be parsed falls
				// back to the loopback address.
				httppost.addHeader("Host", new URI(endpoint).getHost());
			} catch (URISyntaxException e) {
				httppost.addHeader("Host", "127.0.0.1");
			}
			StringEntity entity = new StringEntity(r_msg, ContentType.create("text/xml", Consts.UTF_8));
			entity.getContentLength();
			// The length is the byte count of the UTF-8 encoded request, matching the entity's
			// declared charset.
			httppost.addHeader("Content-Length", String.valueOf(entity.getContentLength()));
			httppost.setEntity(entity);

			response = httpclient.execute(httppost, localContext);
			if ((response != null) && (response.getStatusLine() != null)) {
				int status = response.getStatusLine().getStatusCode();
				if (status == 200) {
					// The body is read as a string and parsed again as a SOAP 1.1 message before
					// the fault check.
					String responseStr = EntityUtils.toString(response.getEntity());
					SOAPMessage response_meg = getResponseSOAPMessage(responseStr);
					SOAPFault fault = response_meg.getSOAPBody().getFault();
					if (fault != null) {
						String faultstring = fault.getFaultString();
						throw new SOAPException(faultstring);
					}
					return response_meg;
				}
			}
			HttpEntity entityRes = response.getEntity();
			if (entityRes != null) {
				String responseStr = EntityUtils.toString(entityRes);
				throw new SOAPException(responseStr);
			} else {
				throw new SOAPException("Response.getEntity() is null");
			}
		} finally {
			if (response != null) {
				response.close();
			}

			try {
				httpclient.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses the reply from its UTF-8 bytes as SOAP 1.1 with empty MIME headers, so a plain XML
	 * envelope is expected rather than a multipart one.
	 */
	public SOAPMessage getResponseSOAPMessage(String str) throws SOAPException, IOException {
		InputStream bStream = new ByteArrayInputStream(str.getBytes(Consts.UTF_8));
		SOAPMessage soapMessage = MessageFactory.newInstance("SOAP 1.1 Protocol").createMessage(new MimeHeaders(), bStream);
		return soapMessage;
	}

	/**
	 * Returns the getSavedSearch reply. A SOAP fault or a non-200 status in either step surfaces
	 * as the SOAPException thrown by call. searchType is copied unchanged onto the searchType
	 * attribute of the record element.
	 */
	public SOAPMessage invoke(final String searchType) throws SOAPException, IOException {
		String CenterURL_SOAP_ACTION_URI = "getDataCenterUrls";
		SOAPMessage dataCenterUrlsSOAPReq = createGetDataCenterUrlsSOAPMessage();
		String account = nsPassport.getAccount();

		dataCenterUrlsSOAPReq.getSOAPBody().addChildElement(CenterURL_SOAP_ACTION_URI, PREFIX_MSG).addChildElement("account", PREFIX_MSG)
				.addTextNode(account);
		String endpoint = nsPassport.getEndpointURL();
		SOAPMessage datacenterResponse = call(endpoint, CenterURL_SOAP_ACTION_URI, dataCenterUrlsSOAPReq);
		// Only the first webservicesDomain element in the core namespace is used, and any later
		// matches are ignored.
		NodeList nlist = datacenterResponse.getSOAPBody().getElementsByTagNameNS(coreNamespaceURI, "webservicesDomain");

		String datacenterURL = null;
		if ((nlist != null) && (nlist.item(0) != null)) {
			Node n = nlist.item(0);
			datacenterURL = n.getTextContent();
		}
		if ((datacenterURL != null) && (datacenterURL.trim().length() != 0)) {
			String endpointVersion = nsPassport.getVersion().getEndpointVersion();
			// For example, domain D and endpoint version V give D/services/V. The domain is used
			// as returned, so a trailing slash on it would produce a double slash.
			String newEndpoint = datacenterURL + "/services/" + endpointVersion;
			String SOAP_ACTION_URI = "getSavedSearch";
			SOAPMessage serverTime_SOAP_req = createSOAPMessage();

			SOAPBody soapBody = serverTime_SOAP_req.getSOAPBody();
			SOAPElement recordSOAPElement = soapBody.addChildElement("getSavedSearch", PREFIX_MSG).addChildElement("record", PREFIX_MSG);
			recordSOAPElement.setAttribute("searchType", searchType);
			SOAPMessage result = call(newEndpoint, SOAP_ACTION_URI, serverTime_SOAP_req);
			return result;
		}

		// Reached when the lookup reply lacks the domain element or its text is blank, so no
		// second request is sent.
		throw new SOAPException("Can't get webservices domain");
	}
}
