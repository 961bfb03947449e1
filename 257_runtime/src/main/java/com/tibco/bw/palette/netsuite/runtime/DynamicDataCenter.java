/*
 * Looks up a passport's NetSuite web services domain with a getDataCenterUrls call and caches the
 * result. Every instance shares one static map, keyed by the passport's hash code. While holding
 * that map's lock, the constructor fetches a new URL only if the cached entry is missing, blank or
 * older than the expiry interval. The fetch builds an envelope whose header holds either a token
 * passport or an account-only passport. It sends the envelope to the passport's endpoint through
 * WebServiceCall and walks the reply to store the webservicesDomain text, which callers then read
 * through getDatacenterURL.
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
	public static String PREFIX_MSG = "platformMsgs";	
	public static String PREFIX_CORE = "platformCore";
	/**
	 * Every instance shares this map, keyed by passport hash code, so two passports with equal
	 * hash codes read and refresh the same entry. Hashtable synchronizes single get and put calls,
	 * and the constructor also locks the map around check-and-fetch.
	 */
	static Map<Integer,CachedDataCenterURL> expiredMap = new Hashtable<Integer,CachedDataCenterURL>();	
	private ILogger iLogger;
	private int key;
	/**
	 * Cache lifetime in milliseconds; the default 600000 is ten minutes.
	 */
	static  long timeToExpire = 600000;	
	// if the system property is set, the value in it will overwrite the default one.	
	static{
		String CALL_timeToExpire = "com.tibco.bw.palette.netsuite.datacenterURL.timeToExpire";
		// A property value that does not parse as a long throws inside the try and is swallowed,
		// which leaves the default lifetime in place.
		try{
			if(System.getProperty(CALL_timeToExpire)!=null){
				timeToExpire = new Long(System.getProperty(CALL_timeToExpire)).longValue();
			}
		}catch(Throwable t){
			;
		}
	}	
	/**
	 * The client and response arguments pass unchanged to WebServiceCall. A failure while building
	 * the request surfaces as a SOAPException from the constructor.
	 */
	public DynamicDataCenter(NSPassport passport,String messageNameSpace, String coreNameSpace,ILogger iLogger,String action,CloseableHttpClient httpclient,CloseableHttpResponse response) throws SOAPException{		
		this.iLogger = iLogger;
		this.key = passport.hashCode();
		// Holding the map's lock across both the expiry check and the fetch stops concurrent
		// constructors from sending duplicate requests for the same stale entry. As a result, all
		// fetches queue behind this one lock.
		synchronized(expiredMap){
			if(isExpired()){
				fetchDataCenterURLGet(passport, messageNameSpace, coreNameSpace,httpclient,response);	
			}
		}		
	}	
	/**
	 * Returns an empty string rather than null when there is no entry or the entry holds no URL,
	 * so callers only need to test for emptiness.
	 */
	public String getDatacenterURL(){
		if(expiredMap.get(key)==null)
			return "";
		if(expiredMap.get(key).getDatacenterURL()==null)
			return "";	
		return expiredMap.get(key).getDatacenterURL();
	}	
	/**************************************************************************
	 * according to the netSuite response:
	 *         <platformMsgs:getDataCenterUrlsResponse>
         *                     <platformMsgs:getDataCenterUrlsResult>
         *                               <platformCore:status isSuccess=\"true\" />
         *                               <platformMsgs:dataCenterUrls>
         *                                    <platformMsgs:webservicesDomain>https://demo2.netsuite.com</platformMsgs:webservicesDomain>
         *                                    <platformMsgs:systemDomain>https://system.netsuite.com</platformMsgs:systemDomain>
         *                               </platformMsgs:dataCenterUrls>
         *                     </platformMsgs:getDataCenterUrlsResult>
         *         </platformMsgs:getDataCenterUrlsResponse>
	 * 
	 ***********************************************/
	private void fetchDataCenterURLGet(NSPassport passport,String messageNameSpace, String coreNameSpace,CloseableHttpClient httpclient,CloseableHttpResponse response) throws SOAPException{
		// This name serves both as the body element name and as the SOAP action passed to
		// invokeAPI.
		String SOAPActionURI = "getDataCenterUrls";
		SOAPMessage soapMessage = createNetSuiteSOAPEnvelopeGet(passport,messageNameSpace, coreNameSpace);		
		SOAPElement soapEle = soapMessage.getSOAPBody().addChildElement(SOAPActionURI, PREFIX_MSG);
		
		/**
		 * <platformMsgs:getDataCenterUrls>
		 *        <platformMsgs:account>?</platformMsgs:account>        
                    </platformMsgs:getDataCenterUrls>
		 */
		soapEle.addChildElement("account", PREFIX_MSG).addTextNode(passport.getAccount()+"");
		
		// The request goes to the passport's configured endpoint, and the domain in the reply is
		// what later callers use.
		String wsdlEndpoint = passport.getEndpointURL();
		WebServiceCall call =  new WebServiceCall(wsdlEndpoint,iLogger);		
		SOAPEnvelope msg =  (SOAPEnvelope)call.invokeAPI(soapMessage, SOAPActionURI,httpclient,response);
		String datacenterURL = "";
		// Walks getDataCenterUrlsResponse, then getDataCenterUrlsResult, then dataCenterUrls, then
		// webservicesDomain. If no webservicesDomain element is reached, nothing is stored, so
		// isExpired stays true and the next constructor fetches again.
		Iterator responseIter = ((OMElement)msg.getBody()).getChildrenWithName(new QName("getDataCenterUrlsResponse"));		
		if(responseIter!=null){
			while (responseIter.hasNext()) {
				OMElement responseElement = (OMElement) responseIter.next();
				Iterator resultIter = responseElement.getChildrenWithLocalName("getDataCenterUrlsResult");
				if(responseElement!=null){
					while (resultIter.hasNext()) {
						OMElement resultElement = (OMElement) resultIter.next();
						Iterator urlsIter = resultElement.getChildrenWithLocalName("dataCenterUrls");
						if(urlsIter!=null){
							while (urlsIter.hasNext()) {
								OMElement urlsElement = (OMElement) urlsIter.next();
								if(urlsElement!=null){
									Iterator domainIter = urlsElement.getChildrenWithLocalName("webservicesDomain");
									if(domainIter!=null){
										OMElement domainElement = (OMElement) domainIter.next();
										if(domainElement.getLocalName().equals("webservicesDomain")){
											datacenterURL = domainElement.getText();				
											// The entry is keyed by the same hash code the
											// constructor stored in key, and creating it starts
											// the expiry clock.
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
	 * Pairs a URL with the time it was cached. originalTime is taken when the object is created,
	 * and isExpired measures the entry's age from it.
	 */
	class CachedDataCenterURL{
		private long originalTime = System.currentTimeMillis();
		private String datacenterURL;
		public CachedDataCenterURL(String datacenterURL){
			this.datacenterURL = datacenterURL;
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
		public void setDatacenterURL(String datacenterURL) {
			this.datacenterURL = datacenterURL;
		}		
	}	
	/**
	 * Reports expired when the key is absent, the timestamp is not positive, the URL is blank, or
	 * the entry's age has reached timeToExpire. With the default 600000, an entry cached at time
	 * 1000 is still valid at 600999 (age 599999) and expired at 601000 (age 600000).
	 */
	public boolean isExpired(){		
		if((!expiredMap.containsKey(key))||
				(expiredMap.get(key).getOriginalTime()<=0)||
				(!StringUtils.isNoneBlank(expiredMap.get(key).getDatacenterURL()))||				
				(System.currentTimeMillis()-expiredMap.get(key).getOriginalTime()>=timeToExpire))
			return true;
		return false;
	}
	/**********
	   *  <soap:Envelope xmlns:msgs="urn:messages_4_21.platform.webservices.netsuite.com"
	            xmlns:core="urn:core_4_21.platform.webservices.netsuite.com">
          <soap:Header>
              <msgs:tokenPassport>
                 <core:account>AAAAAAA</core:account>
                 <core:consumerKey></core:consumerKey>
                 <core:token></core:token>
                 <core:nonce></core:nonce>
                 <core:timestamp></core:timestamp>
                 <core:signature algorithm=""></core:signature>
              </msgs:tokenPassport>
          </soap:Header>
          <soap:Body>
             <msgs:getDataCenterUrls>
                <msgs:account>?</msgs:account>
             </msgs:getDataCenterUrls>
          </soap:Body>
       </soap:Envelope>
	 * @throws SOAPException *
	 ******/	
	public  SOAPMessage createNetSuiteSOAPEnvelopeGet(NSPassport passport,String messageNameSpace, String coreNameSpace) throws SOAPException {
        SOAPMessage soapMessage;
        SOAPPart soapPart;
        javax.xml.soap.SOAPEnvelope soapEnvelope;
        // The context class loader is switched to this class's loader so that
        // MessageFactory.newInstance resolves a SAAJ implementation visible to this class. The
        // finally block restores the caller's loader even when building fails.
        ClassLoader startingClassLoader = null;
        startingClassLoader =   Thread.currentThread().getContextClassLoader() ;
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader()) ;
        try {
        soapMessage = MessageFactory.newInstance().createMessage();
        soapPart = soapMessage.getSOAPPart();
        soapEnvelope = soapPart.getEnvelope();
        
        // Every header and body element below uses these prefixes, so messageNameSpace and
        // coreNameSpace decide which namespaces the request elements belong to.
        soapEnvelope.addNamespaceDeclaration(PREFIX_MSG, messageNameSpace);
        soapEnvelope.addNamespaceDeclaration(PREFIX_CORE, coreNameSpace);

        SOAPHeader soapHeader = soapEnvelope.getHeader();        
		String account = passport.getAccount();			
		passport.getEndpointURL();
		
		//<tokenPassport>
		if(passport.getAuthType()==AuthType.TOKEN_BASED){
			// With token-based auth, TokenPassport receives both secrets and supplies the nonce,
			// timestamp and signature written below. The secrets themselves are not written into
			// the header.
			String consumerKey = passport.getConsumerKey();
			String consumerSecret = passport.getConsumerSecret();
			String token = passport.getTokenKey();
			String tokenSecret = passport.getTokenSecret();
			
			// create a TokenPassport
			TokenPassport  tp = new TokenPassport(account,consumerKey,consumerSecret,token,tokenSecret);
			SOAPElement passportElement = soapHeader.addChildElement("tokenPassport", PREFIX_MSG);          
			passportElement.addChildElement("account", PREFIX_CORE).setValue(tp.getAccount());          
			passportElement.addChildElement("consumerKey", PREFIX_CORE).setValue(tp.getConsumerKey());          
			passportElement.addChildElement("token", PREFIX_CORE).setValue(tp.getToken());           
			passportElement.addChildElement("nonce", PREFIX_CORE).setValue(tp.getNonce());           
			passportElement.addChildElement("timestamp", PREFIX_CORE).setValue(tp.getTimestamp());

			// The signature element carries the algorithm name as an attribute and the computed
			// signature as its text.
			SOAPElement signature = passportElement.addChildElement("signature", PREFIX_CORE);
			signature.setAttribute("algorithm", tp.getSignatureFunc());           
			signature.addTextNode(tp.getSignatureStr());
		}else{
			// Any other auth type gets a passport element holding only the account, with no email,
			// password or role.
			SOAPElement passportElement = soapHeader.addChildElement("passport", PREFIX_MSG);		
			passportElement.addChildElement("account", PREFIX_CORE).addTextNode(account);
		}
        return soapMessage;
        } finally {
		Thread.currentThread().setContextClassLoader(startingClassLoader) ;
        }
    }
}
