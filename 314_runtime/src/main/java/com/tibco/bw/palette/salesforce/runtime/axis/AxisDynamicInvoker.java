/*
 * Sends SOAP requests to Salesforce through Axis2, building each request from the operation's
 * schema and a positional argument array. invokeMethod adds the session id as a SessionHeader
 * value and delegates to _invokeMethod. _invokeMethod resolves the operation, builds the body with
 * buildSoapMessage and sets timeouts and proxy with setCallInfo. It then adds header elements,
 * picks the endpoint and sends through a fresh HTTP client whose SSL context may come from the
 * connection's SSL client resource. Proxy settings are read from system properties into proxyCache
 * and re-read on each call while that cache stays empty.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

import com.tibco.bw.palette.salesforce.runtime.axis.stub.AbstractSObjectBean;
import com.tibco.bw.palette.salesforce.runtime.axis.stub.EnterpriseSobjectBean;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceExecuteSOAPMethodException;
import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;
import com.tibco.bw.palette.sfbulk.util.StringUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMException;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axiom.soap.SOAPHeader;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.description.AxisMessage;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.axis2.wsdl.SOAPHeaderMessage;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.ws.commons.schema.XmlSchemaAll;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaParticle;
import org.apache.ws.commons.schema.XmlSchemaSequence;
import org.apache.ws.commons.schema.XmlSchemaType;
import org.apache.ws.commons.schema.constants.Constants;

public class AxisDynamicInvoker implements SalesforcePluginConstants{

	/**
	 * Endpoint for every call made while logged in; its port is replaced by 8443 when SSL and
	 * mutual authentication are both on.
	 */
	private final String serverUrl;

	/**
	 * Sent as the SessionHeader value on every invokeMethod call, and checked together with
	 * serverUrl by isLogined.
	 */
	private final String sessionId;

	/**
	 * Handed to OperationParse to resolve the Axis service, operation and request message for an
	 * operation name.
	 */
	private final ServiceHolder.ServiceResource serviceResource;

    private ActivityContext<?> activityContext;

    private ActivityLogger logger;
    
    /**
     * Created once per invoker and used for the body namespace, the wrapper element namespace and
     * sObject bean serialization.
     */
    private OMFactory fact;
    
    private SalesforceConnectionResource sfConnection;
    // Salesforce proxy information
    private Map<String, String> proxyCache = new HashMap<String, String>();
    /**
     * Pairs by index with httpProxySets: the value of the plugin property at index i is cached
     * under the standard key at index i. Both arrays must keep the same length and order, or
     * fetchPluginProperty reads nothing.
     */
    public final String sfProxySets[] = new String[] {
    		"com.tibco.plugin.salesforce.proxyHost",
    		"com.tibco.plugin.salesforce.proxyPort",
    		"com.tibco.plugin.salesforce.proxyUser",
    		"com.tibco.plugin.salesforce.proxyPwd",
    		"com.tibco.plugin.salesforce.proxyTimeout"};
    
    // Standard HTTP proxy properties
	public final String httpProxySets[] = new String[] {
			"http.proxyHost",
			"http.proxyPort",
			"http.proxyUser",
			"http.proxyPassword",
			"http.timeout"};

    /**
     * Both values must be longer than 10 characters, so a 10-character session id counts as not
     * logged in. Every operation except login is then rejected.
     */
    private boolean isLogined() {
    	if (this.serverUrl == null || this.sessionId == null) {
    		return false;
    	} else if (this.serverUrl.length() <= 10 || this.sessionId.length() <= 10) {
    		return false;
    	}
    	return true;
    }
    
    public void resetLogin() {
    }

    public AxisDynamicInvoker(ActivityContext<?> activityContext,
			ServiceHolder.ServiceResource serviceResource, String serverUrl,
			String sessionId,ActivityLogger logger, SalesforceConnectionResource sfConnection) {
		this.serviceResource = serviceResource;
		this.serverUrl = serverUrl;
		this.sessionId = sessionId;
		this.activityContext = activityContext;
		this.logger = logger;
		this.fact = OMAbstractFactory.getOMFactory();
		this.sfConnection = sfConnection;
	}
    
    /**
     * this method is used to invoke soap method.
     * 
     * @param operationName
     *            operation name
     * @param timeout
     *            timeout, -1 for the default
     * @param args
     *            parameters
     * @param headerValues
     * 			  headers
     * @return Pair&lt;Header, Body&gt;
     * @throws Exception
     */
	public Pair<SOAPHeader, SOAPBody> invokeMethod(
		final String operationName
		,final int timeout
		,final Object[] args
		,Map<String,Object[]> headerValues
	) throws Exception {
		Pair<String, SOAPEnvelope> rt = null;
		// A map is created only when none is given; otherwise the caller's own map gets the
		// session entry.
		if (headerValues == null) {
			headerValues = new LinkedHashMap<String,Object[]>(1);
		}
		// The key must equal the local part of the header element that _invokeMethod looks up, and
		// it overrides any SessionHeader value the caller supplied.
		headerValues.put("SessionHeader", new String[] { sessionId });
		try {
			// The login endpoint is passed as null, so this path reaches a server only when
			// isLogined holds.
			rt = _invokeMethod(null, operationName, timeout, args, headerValues);
		} catch (Exception e) {
			// Plugin exceptions are rethrown as they are so they are not wrapped twice; anything
			// else is wrapped with the operation name.
			if (e instanceof SalesforceExecuteSOAPMethodException){
				throw (SalesforceExecuteSOAPMethodException)e;
			}
			throw new SalesforceExecuteSOAPMethodException(activityContext,operationName,e);
		}
		if (null == rt) {
			return null;
		} else {
			// second is the response envelope
			SOAPEnvelope se = rt.getSecond();
			// The first body node must be an element; an empty body or one starting with a text
			// node gives the exception below.
			if (se.getBody().getFirstOMChild() instanceof OMElement) {
				return new Pair<SOAPHeader, SOAPBody>(se.getHeader(), se.getBody());
			} else {
				// The first pair value is always the empty string set by _invokeMethod.
				final String msg = new StringBuilder("Unknow response type: ").append(rt.getFirst()).append(" = ").append(se.getClass().getName()).toString();
				logger.debug(msg);
				throw new SalesforceExecuteSOAPMethodException(activityContext, msg,new Exception(msg));
			}
		}
	}  
    
    /**
     * Package-private worker that returns an empty string paired with the response envelope. It
     * throws when the operation is unknown, when the caller is not logged in for a non-login
     * operation, or when the transport fails.
     */
    Pair<String, SOAPEnvelope> _invokeMethod(
			final String loginEndpointAddress
		, final String orgOperationName
		, final int timeout
		, final Object[] args
		, Map<String, Object[]> headerValues
	) throws SalesforceExecuteSOAPMethodException, IOException, ADBException, OMException {
		OperationParse operationParse =null;
		try {
			// NoSuchMethodException, raised when the operation cannot be resolved, is wrapped with
			// the operation name.
			operationParse = new OperationParse(serviceResource, orgOperationName);
		} catch (NoSuchMethodException e) {
			throw new SalesforceExecuteSOAPMethodException(activityContext,orgOperationName,e);
		}
		final AxisService axisS = operationParse.getAxisService();
		final AxisMessage requestMessage = operationParse.getRequestMessage();
		// The body is serialized before the login check, so argument errors surface even for calls
		// that would be rejected.
		final SOAPEnvelope request = buildSoapMessage(requestMessage.getSchemaElement(), args,operationParse.getSoapFactory());
		final Options clientOptions = new Options();
		this.setCallInfo(clientOptions, timeout);
		final AxisCall call = new AxisCall(operationParse.getAxisServiceHolder().getConfigurationContext(), operationParse.getAxisService());
		if (this.isLogined()) {
			List<SOAPHeaderMessage> soapHeaders = operationParse.getRequestHeader();
			HeaderParse hp = new HeaderParse();
			if (null != headerValues) {
				// Only headers the operation declares are sent. Each is matched by its element's
				// local part, and one with a null or empty value array is skipped. The values are
				// consumed in order by HeaderParse.
				for (SOAPHeaderMessage header : soapHeaders) {
					Object[] headerVal = headerValues.get(header.getElement().getLocalPart());
					if (headerVal != null && headerVal.length > 0) {
						LinkedList<Object> headerValList = new LinkedList<Object>();
						headerValList.addAll(Arrays.asList(headerVal));
						final XmlSchemaElement schema = axisS.getSchemaElement(header.getElement());
						final  OMElement headerElement = hp.parseSchemaElement(schema, axisS, headerValList.iterator());
						request.getHeader().addChild(headerElement);
					}
				}
			}
			URIBuilder uriBuilder;
			try {
				uriBuilder = new URIBuilder(serverUrl);
				boolean isMutualAuth = isMutualAuth();
				if (sfConnection != null && sfConnection.isSslEnabled() && isMutualAuth){
					uriBuilder.setPort(8443);
				}
				clientOptions.setTo(new EndpointReference(uriBuilder.build().toURL().toString()));
			} catch (URISyntaxException e) {
				throw new SalesforceExecuteSOAPMethodException(activityContext,orgOperationName,e);
			}
		} else {
			// The parsed operation name is compared here, and only login may use the explicit
			// login endpoint.
			if ("login".equals(operationParse.operationName)) {
				clientOptions.setTo(new EndpointReference(loginEndpointAddress));
			} else {
				throw new SalesforceExecuteSOAPMethodException(activityContext,operationParse.operationName,new IllegalAccessException(new StringBuilder("You should 'login' first before '").append(operationParse.operationName).append("'.").toString()));
			}
		}
		MessageContext messageContext = operationParse.getAxisServiceHolder().getConfigurationContext().createMessageContext();
		// The whole send runs under this invoker's lock, so concurrent calls on one instance go
		// one at a time.
		synchronized (this) {
			IdentityTrust idTrust = null;
			// Login always uses the default SSL context; the configured identity is used only for
			// other calls on an SSL-enabled connection that has an SSL client reference.
			if (sfConnection != null && sfConnection.isSslEnabled() && !"login".equals(operationParse.operationName)) {
				ResourceReference sslClientRef = sfConnection.getSslClient();
				if(sslClientRef!=null){
					SSLClientResource sslClient = (SSLClientResource) sslClientRef.getResource();
					idTrust = sslClient.getIdentityTrust();
				}
			}
			// When idTrust is null and no default context is available, getSSLContext returns null
			// and that null is passed to the socket factory.
			Scheme httpsScheme = new Scheme("https", 443, new SSLSocketFactory(getSSLContext(idTrust)));
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(httpsScheme);
			schemeRegistry.register(new Scheme("http", 80, new PlainSocketFactory()));
			ClientConnectionManager cm = new SingleClientConnManager(schemeRegistry);
			// A new client with a single-connection manager is built for every call, so
			// connections are not pooled across calls. The manager is shut down after the call.
			try {
				// The per-call client is handed to the Axis2 transport through this option, so its
				// scheme registry and SSL context apply to this request.
				clientOptions.setProperty("CACHED_HTTP_CLIENT", new DefaultHttpClient(cm));
				call.setOptions(clientOptions);
				SOAPEnvelope response = call.invoke(request, operationParse.getAxisOperation(), messageContext);
				// Tracing is checked first so the envelopes are turned into strings only when
				// trace logging is on.
				if(logger.isTraceEnabled()){
					traceSoapMsg(call,logger,request,response);
				}
				return new Pair<String, SOAPEnvelope>("", response);
			} finally {
				// Runs even when invoke throws, so the connection is released on failure too.
				cm.shutdown();
			}
		}
	}
	/**
	 *  Check if mutual authentication is enabled.
	 */
    private boolean isMutualAuth() {
        // Returns false when there is no connection, no SSL client reference or no resolved
        // resource; it does not check whether SSL is enabled.
        if (sfConnection != null 
            && sfConnection.getSslClient() != null 
            && sfConnection.getSslClient().getResource() != null) {
            SSLClientResource sslClient =(SSLClientResource) sfConnection.getSslClient().getResource();
            return sslClient.getEnableMutualAuthentication();
        }
        return false;
    }

	/**
	 * Builds a default envelope with a wrapper element named after the schema element. For a
	 * complex type with a sequence or all particle, it walks the child elements in order and fills
	 * them from args. A single index into args is shared across all children.
	 */
	public SOAPEnvelope buildSoapMessage(final XmlSchemaElement xmlSchemaElement, final Object[] requestParameterMap, SOAPFactory soapFactory) throws ADBException, OMException {
		SOAPEnvelope soapEnvelope = soapFactory.getDefaultEnvelope();
		SOAPBody body = soapEnvelope.getBody();
		String targetNamespace = xmlSchemaElement.getQName().getNamespaceURI();
		body.declareNamespace(fact.createOMNamespace(targetNamespace, "tns"));
		OMNamespace typeNs = soapFactory.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
		// The empty prefix makes the target namespace the default namespace of the wrapper
		// element.
		OMElement bodyFirstChild = soapFactory.createOMElement(xmlSchemaElement.getName(), fact.createOMNamespace(targetNamespace, ""), body);
		bodyFirstChild.declareNamespace(typeNs);
		XmlSchemaType schemaType = xmlSchemaElement.getSchemaType();
		if (schemaType instanceof XmlSchemaComplexType) {
			XmlSchemaComplexType complexType = (XmlSchemaComplexType) schemaType;
			XmlSchemaParticle particle = complexType.getParticle();
			// For other particles, such as a choice, and for non-complex types, the envelope is
			// returned with an empty wrapper element.
			if ((particle instanceof XmlSchemaSequence) || (particle instanceof XmlSchemaAll)) {
				int i = 0;
				Iterator<?> iterator = null;
				List<?> items = null;
				if (particle instanceof XmlSchemaSequence) {
					items = (((XmlSchemaSequence) particle).getItems());
				} else if (particle instanceof XmlSchemaAll) {
					items = (((XmlSchemaAll) particle).getItems());
				}
				try {
					iterator = items.iterator();
				} catch (Exception e) {
					throw new RuntimeException(e.getMessage());
				}
				while (iterator.hasNext()) {
					XmlSchemaElement innerElement = (XmlSchemaElement) iterator.next();
					QName qName = innerElement.getQName();
					if (qName == null) {
						// An unnamed anyType child ends building: the elements added so far stay,
						// and any arguments left over are ignored.
						if (innerElement.getSchemaTypeName().equals(Constants.XSD_ANYTYPE)) {
							return soapEnvelope;
						}
					}					
					long minOccurs = innerElement.getMinOccurs();
					boolean nillable = innerElement.isNillable();
					String name = (qName != null ? qName.getLocalPart() : innerElement.getName());
					Object value =  null;
					OMNamespace ns = null;
					if(qName != null && qName.getNamespaceURI() != null && qName.getNamespaceURI().length() != 0) {
						ns = soapFactory.createOMNamespace(qName.getNamespaceURI(), null);
					}	
					// consume parameters until a null value or minOccurs is reached
					while (true) {
						if (i < requestParameterMap.length) {
							value = requestParameterMap[i++];
							if (value != null) {
								addRequestParameter(soapFactory, bodyFirstChild,  ns, name, value);;
								if (--minOccurs == 0){
									break;
								}
								continue;
							}
						}
						break;
					}
					// A required, nillable child that got no value is written as an element with
					// xsi:nil true. A required child that is not nillable and got no value is left
					// out.
					if ((minOccurs > 0) && (nillable == true)) {
						OMNamespace xsi = soapFactory.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
						OMAttribute omAttribute = soapFactory.createOMAttribute("nil", xsi, "true");
						OMElement omElement = soapFactory.createOMElement(name, ns, bodyFirstChild);
						omElement.addAttribute(omAttribute);
					}
				}
				return soapEnvelope;
			}
			return soapEnvelope;
		}
		return soapEnvelope;
	}
	
	/**
	 * An array becomes one element per item, all named key. sObject beans are nested as their own
	 * OM element, and other items become text. String.valueOf turns a null item into the text
	 * "null".
	 */
	private void addRequestParameter(SOAPFactory soapFactory,OMElement bodyFirstChild,OMNamespace ns,String key,Object parameter) throws ADBException, OMException{
		try {
			if (parameter instanceof Object[]) {
				Object[] array;
				int length = (array = (Object[]) parameter).length;
				for (int i = 0; i < length; ++i) {
					Object o = array[i];
					if (o instanceof AbstractSObjectBean) {
						AbstractSObjectBean bean = (AbstractSObjectBean) o;
						OMElement element = soapFactory.createOMElement(key, ns, bodyFirstChild);
						if (bean instanceof EnterpriseSobjectBean) {
							// The attribute is named literally xsi:type with no namespace object,
							// so it resolves through the xsi prefix declared on the wrapper
							// element.
							OMAttribute typeAttrib = soapFactory.createOMAttribute("xsi:type", null, bean.getLocalType());
							element.addAttribute(typeAttrib);
						}
						element.addChild(bean.getOMElement(bean.getMyQname(), fact));
					} else {
						String value = String.valueOf(o);
						soapFactory.createOMElement(key, ns, bodyFirstChild).setText(value);
					}
				}
				return;
			}
			String textValue = String.valueOf(parameter);
			soapFactory.createOMElement(key, ns, bodyFirstChild).setText(textValue);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Any failure is swallowed so that tracing can never fail a call that has already succeeded.
	 */
	private void traceSoapMsg(AxisCall call,ActivityLogger logger,SOAPEnvelope request,SOAPEnvelope response){
		try {
			final String operName = call.getLastOperationContext().getOperationName();
			String soapMsg = request.toString();
			logger.trace(SFDCMessageBundle.REQUEST_SOAP, new String[] { operName, soapMsg });
			soapMsg = response.toString();
			logger.trace(SFDCMessageBundle.RESPONSE_SOAP, new String[] { operName, soapMsg });
		} catch (Exception e) {
		}
	}
	
	/**
	 * 设置 Options 属性
	 * @param clientOptions
	 */
	private void setCallInfo(Options clientOptions,int timeout) {
		String paramInvokeTimeoutStr = null;
		Integer timeoutValue = 15000;
		try {
			paramInvokeTimeoutStr = System.getProperty("com.tibco.plugin.salesforce.invoke.timeout");
			if("".equals(paramInvokeTimeoutStr) || null==paramInvokeTimeoutStr){
				timeoutValue = (timeout==-1?15000:timeout);
			}else{
				int paramInvokeTimeout = Integer.valueOf(paramInvokeTimeoutStr);
				if(paramInvokeTimeout>0){
					timeoutValue = (timeout==-1?paramInvokeTimeout:timeout);
				}else{
					timeoutValue = (timeout==-1?15000:timeout);
				}
			}
		} catch (Exception e) {
			timeoutValue = (timeout==-1?15000:timeout);
		}
		
		// The cache is filled only while empty, so once any proxy property is found, later changes
		// to system properties are not seen.
		if(proxyCache.isEmpty()){
			fetchPluginProperty(sfProxySets,httpProxySets);
		}
		try{
			// A proxy is set only when both host and port are present. A port that is not numeric
			// throws NumberFormatException out of setCallInfo.
			if(!StringUtil.isEmpty(proxyCache.get("http.proxyHost")) && !StringUtil.isEmpty(proxyCache.get("http.proxyPort")) ){
				HttpTransportProperties.ProxyProperties proxyProps = new HttpTransportProperties.ProxyProperties();
				proxyProps.setProxyName(proxyCache.get("http.proxyHost"));
				proxyProps.setProxyPort(Integer.valueOf(proxyCache.get("http.proxyPort")));
				if(!StringUtil.isEmpty(proxyCache.get("http.proxyUser"))){
					proxyProps.setUserName(proxyCache.get("http.proxyUser"));
					if(!StringUtil.isEmpty(proxyCache.get("http.proxyPassword"))){
						proxyProps.setPassWord(proxyCache.get("http.proxyPassword"));
					}
				}else{
					// A proxy without a configured user gets the user name anonymous, and no
					// password is set.
					proxyProps.setUserName("anonymous");
				}
				clientOptions.setProperty("PROXY", proxyProps);
			}
		}catch(Exception e){
			throw e;
		} 
		clientOptions.setCallTransportCleanup(true);
		// SOAP faults come back as exceptions, which invokeMethod wraps in
		// SalesforceExecuteSOAPMethodException.
		clientOptions.setExceptionToBeThrownOnSOAPFault(true);
		// Axis2 reads both values in milliseconds, so the connect timeout and the socket read
		// timeout are equal.
		clientOptions.setProperty("CONNECTION_TIMEOUT", timeoutValue);
		clientOptions.setProperty("SO_TIMEOUT", timeoutValue);
		clientOptions.setProperty("COOKIE_POLICY", "compatibility"); 
	}
	
	public SSLContext getSSLContext(IdentityTrust idTrust) {
		if( idTrust != null ) {
			return idTrust.getSSLContext();
		}
		return getDefaultSSLContext();
	}

	public SSLContext getDefaultSSLContext() {
		try {
			return SSLContext.getDefault();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Fetches the proxy settings from system properties into the proxy cache.
	 */
	private void fetchPluginProperty(String[] sfargs,String[] httpargs) {
		// Arrays of different length leave the cache untouched with no error.
		if(sfargs.length!=httpargs.length){
			return;
		}
		String value =null;
		synchronized (proxyCache) {
			try {
				// Example: the value of com.tibco.plugin.salesforce.proxyHost is stored under
				// http.proxyHost. Blank values are skipped.
				for (int i = 0;i<sfargs.length;i++) {
					value = System.getProperty(sfargs[i]);
					if (null != value && !value.trim().isEmpty()) {
						proxyCache.put(httpargs[i], value);
					}
				}
				
				// This loop runs second, so a standard http property overrides the plugin property
				// mapped to the same key.
				for (int i = 0;i < httpargs.length;i++) {
					value = System.getProperty(httpargs[i]);
					if (null != value && !value.trim().isEmpty()) {
						proxyCache.put(httpargs[i], value);
					}
				}
			} catch (Exception e) {}
		}
	}
}
