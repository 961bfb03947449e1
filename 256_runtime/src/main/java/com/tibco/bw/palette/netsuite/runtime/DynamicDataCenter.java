/*
 * Finds the web-services domain for a NetSuite account and caches it across instances for a
 * limited time. The constructor keys the cache by the passport's hash code. Under a lock on the
 * shared map, it calls getDataCenterUrls only when isExpired reports no usable entry. The request
 * is built by createNetSuiteSOAPEnvelopeGet, which puts either token-based or plain passport
 * credentials in the header. The reply is walked element by element, and the URL found is stored
 * with its creation time, which isExpired compares against timeToExpire.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.runtime.axis14.AuthType;
import com.tibco.bw.palette.netsuite.runtime.axis14.NSPassport;
import com.tibco.bw.palette.netsuite.runtime.axis14.TokenPassport;
import com.tibco.bw.palette.netsuite.runtime.axis14.WebServiceCall;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;

public class DynamicDataCenter {
	
	/**
	 * These prefixes are declared on the envelope in createNetSuiteSOAPEnvelopeGet, and every
	 * header and body element of the request is qualified with them.
	 */
	public static String PREFIX_MSG = "platformMsgs";
	public static String PREFIX_CORE = "platformCore";

	public DynamicDataCenter(NSPassport passport,String messageNameSpace,String coreNameSpace,
	                                    ILogger iLogger,String action,
	                                    CloseableHttpClient httpclient, 
						CloseableHttpResponse response)throws SOAPException
	{
		this.iLogger = iLogger;
		// Passports with equal hash codes share one cache entry.
		key = passport.hashCode();
		// Locking the shared map makes the check and the fetch one step. A thread that waited
		// finds the entry the first thread stored, so it does not fetch again.
		synchronized (expiredMap) {
		   if (isExpired()){ 
		      fetchDataCenterURLGet(passport, messageNameSpace, coreNameSpace, httpclient, response);
		   }
		}
	}
	
	/**
	 * Never returns null: it returns an empty string when there is no entry for this key or the
	 * cached URL is null.
	 */
	public String getDatacenterURL() {
		if(expiredMap.get(key)== null){
			return "";
		}
		if (expiredMap.get(key).getDatacenterURL() == null){
			return "";
		}
		return expiredMap.get(key).getDatacenterURL();
	}
	
	private void fetchDataCenterURLGet(NSPassport passport,String messageNameSpace,String coreNameSpace,
						CloseableHttpClient httpclient,
						CloseableHttpResponse response)throws SOAPException
	{
		String SOAPActionURI = "getDataCenterUrls";
		
		SOAPMessage soapMessage = createNetSuiteSOAPEnvelopeGet(passport, messageNameSpace, coreNameSpace);
		// The body carries a single getDataCenterUrls element that holds the account as text.
		SOAPElement soapEle = soapMessage.getSOAPBody().addChildElement(SOAPActionURI, PREFIX_MSG);
		soapEle.addChildElement("account", PREFIX_MSG).addTextNode(passport.getAccount() + "");
		String wsdlEndpoint = passport.getEndpointURL();
		
		WebServiceCall call = new WebServiceCall(wsdlEndpoint, iLogger);
		SOAPEnvelope msg = call.invokeAPI(soapMessage, SOAPActionURI, httpclient, response);
		
		// The expected path is getDataCenterUrlsResponse, then getDataCenterUrlsResult, then
		// dataCenterUrls, then webservicesDomain. If the reply lacks this path, nothing is cached,
		// isExpired stays true, and the next instance fetches again.
		Iterator responseIterator = msg.getBody().getChildrenWithName(new QName("getDataCenterUrlsResponse"));
		String datacenterURL = "";
        	if( responseIterator != null )
		{
	     		while (responseIterator.hasNext()) 
                	{
            			OMElement responseElement = (OMElement) responseIterator.next();
            			Iterator resultIterator = responseElement.getChildrenWithLocalName("getDataCenterUrlsResult");
            			if( responseElement != null )
            			{
     	       				while (resultIterator.hasNext()) 
                			{
                				OMElement resultElement = (OMElement) resultIterator.next();
                     				Iterator urlsIterator = resultElement.getChildrenWithLocalName("dataCenterUrls");
	 				if( urlsIterator != null )
					{
     	       					while (urlsIterator.hasNext()) 
                				{
                	        			OMElement urlsElement = (OMElement) urlsIterator.next();
							if( urlsElement != null )
							{
                     						Iterator domainIterator = urlsElement.getChildrenWithLocalName("webservicesDomain");
							     	if( domainIterator != null )
								{
                     	       					    OMElement domainElement = (OMElement) domainIterator.next();
								    if( domainElement.getLocalName().equals("webservicesDomain") )
								    {
     	       				    				datacenterURL = domainElement.getText();
								        // The entry is stored with the current time. If several
								        // domain elements are found, the last one overwrites the
								        // earlier ones.
								        expiredMap.put(passport.hashCode(), new CachedDataCenterURL(datacenterURL));
								    }
								}
							}
						}
					}
				}
			}
		}		
	}
	
	}

	/**
	 * Holds a fetched URL together with the time it was created. isExpired reads that time to work
	 * out the entry's age.
	 */
	class CachedDataCenterURL {
		private long originalTime = System.currentTimeMillis();
		private String datacenterURL;
	
		public CachedDataCenterURL(String url) {
			this.datacenterURL = url;
		}
		public long getOriginalTime() {
			return originalTime;
		}
		public void setOriginalTime(long originalTime) {
			this.originalTime = originalTime;
		}
		public String getDatacenterURL() {
			return datacenterURL;
		}
		public void setDatacenterURL(String dataCenterURL) {
			this.datacenterURL = dataCenterURL;
		}
	}

	private ILogger iLogger;
	private int key;
	/**
	 * A static map, so one cache serves every instance in the JVM. Hashtable synchronizes each
	 * single call on it.
	 */
	static Map<Integer, CachedDataCenterURL> expiredMap = new Hashtable<Integer, CachedDataCenterURL>();
	
	/**
	 * Time to expire in milliseconds. The default of 1000*60*10 is 600000 ms, which is ten
	 * minutes.
	 */
	static long timeToExpire = 1000*60*10;
	
	static {
		String CALL_timeToExpire = "com.tibco.bw.palette.netsuite.datacenterURL.timeToExpire";
		// A system property can override the lifetime in milliseconds. If its value fails to
		// parse, the Throwable is swallowed and the default stays in place.
		try {
			if(System.getProperty(CALL_timeToExpire) != null) {
				timeToExpire = new Long(System.getProperty(CALL_timeToExpire)).longValue();
			}
		} catch (Throwable e) {
		}
	}

	public boolean isExpired() {
		
		// An entry counts as fresh only if it exists, has a positive time, has a URL that is not
		// blank, and is younger than timeToExpire. For example, with the default lifetime, an
		// entry created 300000 ms ago is fresh, and one created 700000 ms ago is expired.
		if (expiredMap.containsKey(key) 
				         && expiredMap.get(key).getOriginalTime()>0 
				         && StringUtils.isNoneBlank(expiredMap.get(key).getDatacenterURL())
				         && (System.currentTimeMillis()-expiredMap.get(key).getOriginalTime())<timeToExpire ) {
			return false;
		}
		return true;
	}
	
	public SOAPMessage createNetSuiteSOAPEnvelopeGet(NSPassport passport, String messageNameSpace, String coreNameSpace) 
			throws SOAPException
	{
		SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
		SOAPPart soapPart = soapMessage.getSOAPPart();
		javax.xml.soap.SOAPEnvelope soapEnvelope = soapPart.getEnvelope();
		soapEnvelope.addNamespaceDeclaration(PREFIX_MSG, messageNameSpace);
		soapEnvelope.addNamespaceDeclaration(PREFIX_CORE, coreNameSpace);

		SOAPHeader soapHeader = soapEnvelope.getHeader();

		String account = passport.getAccount();
		passport.getEndpointURL();

		// Token-based authentication puts a tokenPassport in the header. It carries the account,
		// consumer key, token, nonce, timestamp and signature, and the signature holds its
		// algorithm as an attribute.
		if(passport.getAuthType() == AuthType.TOKEN_BASED)
		{
			String consumerKey = passport.getConsumerKey();
			String consumerSecret = passport.getConsumerSecret();
			String token = passport.getTokenKey();
			String tokenSecret = passport.getTokenSecret();

			TokenPassport tp = new TokenPassport(account, consumerKey, consumerSecret, token, tokenSecret);

			SOAPElement passport1 = soapHeader.addChildElement("tokenPassport", PREFIX_MSG);
			passport1.addChildElement("account", PREFIX_CORE).setValue(tp.getAccount());
			passport1.addChildElement("consumerKey", PREFIX_CORE).setValue(tp.getConsumerKey());
			passport1.addChildElement("token", PREFIX_CORE).setValue(tp.getToken());
			passport1.addChildElement("nonce", PREFIX_CORE).setValue(tp.getNonce());
			passport1.addChildElement("timestamp", PREFIX_CORE).setValue(tp.getTimestamp());
			SOAPElement signature = passport1.addChildElement("signature", PREFIX_CORE);
			signature.setAttribute("algorithm", tp.getSignatureFunc());
			signature.addTextNode(tp.getSignatureStr());
		}
		else
		{
			// Any other authentication type sends a passport element that carries only the
			// account.
			SOAPElement passport1 = soapHeader.addChildElement("passport", PREFIX_MSG);
			passport1.addChildElement("account", PREFIX_CORE).addTextNode(account);
		}
		return soapMessage;
	}	
}
