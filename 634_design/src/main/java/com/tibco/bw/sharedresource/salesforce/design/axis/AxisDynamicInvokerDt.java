/*
 * Sends SOAP requests described by a WSDL operation's schema through Axis2 and returns the
 * response body in one of three shapes. Each public invoke method puts the stored session id under
 * "SessionHeader" and delegates to _invokeMethod. _invokeMethod resolves the operation, builds the
 * envelope with buildSoapMessage, applies timeout and proxy options through setCallInfo, and picks
 * the endpoint. When the stored URL and session id both look set, header blocks are built from the
 * schema and the stored server URL is the target. Otherwise only an operation named "login" gets
 * the supplied login address. Proxy system properties are read into proxyCache on the first call
 * and reused afterwards.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

import com.tibco.bw.palette.salesforce.runtime.axis.AxisCall;
import com.tibco.plugin.salesforce.util.Pair;

import java.net.URISyntaxException;
import java.rmi.RemoteException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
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
import org.apache.axis2.util.XMLUtils;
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
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AxisDynamicInvokerDt implements SalesforcePaletteConstants {
    private final String serverUrl, sessionId;
    private final ServiceHolder.ServiceResource serviceResource;
    /**
     * Used only by buildSoapMessage, to create the "tns" namespace on the body and the namespace
     * of the body's first element.
     */
    private OMFactory fact;
    
    /**
     * Keyed by the http.* names in httpProxySets. Empty strings stand for unset properties, so the
     * map stays non-empty after the first fill.
     */
    private Map<String, String> proxyCache = new HashMap<String, String>();
    /**
     * Paired by index with httpProxySets: the system property sfProxySets[i] is stored under
     * httpProxySets[i]. If the two arrays differ in length, fetchPluginProperty copies nothing.
     */
    public final String [] sfProxySets = new String [] {
    	"com.tibco.plugin.salesforce.proxyHost", "com.tibco.plugin.salesforce.proxyPort", 
    	"com.tibco.plugin.salesforce.proxyUser", "com.tibco.plugin.salesforce.proxyPwd", 
    	"com.tibco.plugin.salesforce.proxyTimeout"
    	};
    public final String [] httpProxySets = new String [] {
        	"http.proxyHost", "http.proxyPort",
        	"http.proxyUser", "http.proxyPassword",
        	"http.timeout"
        	};
    
    /**
     * Both values must be non-null and longer than ten characters. A session id of exactly 10
     * characters therefore counts as not logged in, so no headers are added and the endpoint is
     * not taken from serverUrl.
     */
    private boolean isLogined() {
    	if (serverUrl == null || sessionId == null || serverUrl.length() <= 10 ||  sessionId.length() <= 10) {
    		return false;
    	}
    	return true;
    }
    
    public AxisDynamicInvokerDt(ServiceHolder.ServiceResource serviceResource, String serverUrl, String sessionId) {
        this.serviceResource = serviceResource;
        this.serverUrl = serverUrl; this.sessionId = sessionId;
        this.fact = OMAbstractFactory.getOMFactory();
    }
    
    /**
     * Passes no login address, so the To address is set only on the logged-in path. Returns the
     * response header and body when the body's first child is an element, and null otherwise.
     */
    public Pair<SOAPHeader, SOAPBody> invokeMethod (String operationName, final int timeout, Object[] args, 
    		Map<String, Object[]> headerValues, SSLContext sslContext, boolean isMutualAuth) throws Exception {
    	Pair<String, SOAPEnvelope> rt = null;
        // The caller's map is changed in place, and any SessionHeader entry it held is replaced by
        // the stored session id.
        if (headerValues == null) headerValues = new HashMap<>(1);
        headerValues.put("SessionHeader", new String[]{this.sessionId});
        rt = _invokeMethod(null, operationName, timeout, args, headerValues, sslContext, isMutualAuth);
        if (rt == null) {
        	return null;
        }
        SOAPEnvelope se = rt.getSecond();
        try {
        // Only an element as the first body child counts as a result. An empty body (no child) or
        // a text child falls through to null, as does any exception raised while reading the
        // envelope.
        if (se.getBody().getFirstOMChild() instanceof OMElement) {
        	return new Pair<SOAPHeader, SOAPBody>(se.getHeader(), se.getBody());
        } else {
        	if (se instanceof NodeList) {
        		new StringBuilder().append("Unhandled the NodeList response type: ").append(rt.getFirst()).append(" = ")
                .append(se.getClass().getName()).toString();
        	} else {
        		new StringBuilder().append("Unknow response type: ").append(rt.getFirst()).append(" = ")
                .append(se.getClass().getName()).toString();
        	}
        }
        } catch (Exception e) {
        }
        return null;
    }
    
    public Element invokeMethodReturnElement(String serverUrl, String operationName, final int timeout, Object[] args, 
    		Map<String, Object[]> headerValues, SSLContext sslContext, boolean isMutualAuth) throws Exception {
    	Pair<String, SOAPEnvelope> rt = null;
        if (headerValues == null) headerValues = new HashMap<>(1);
        headerValues.put("SessionHeader", new String[]{this.sessionId});
        rt = _invokeMethod(serverUrl, operationName, timeout, args, headerValues, sslContext, isMutualAuth);
        if (rt == null) {
        	return null;
        }
        SOAPEnvelope se = rt.getSecond();
        try {
        if (se.getBody().getFirstOMChild() instanceof OMElement) {
            return XMLUtils.toDOM((OMElement)se.getBody().getFirstOMChild());
        } else {
        	if (se instanceof NodeList) {
        		new StringBuilder().append("Unhandled the NodeList response type: ").append(rt.getFirst()).append(" = ")
                .append(se.getClass().getName()).toString();
        	} else {
        		new StringBuilder().append("Unknow response type: ").append(rt.getFirst()).append(" = ")
                .append(se.getClass().getName()).toString();
        	}
        }
        } catch (Exception e) {
        	
        }
        return null;
    }

    /**
     * Returns the first body element as an Axiom node that is still part of the response envelope,
     * with no DOM conversion.
     */
    public OMElement invokeMethodReturnOMElement(String serverUrl, String operationName, final int timeout, Object[] args, 
    	Map<String, Object[]> headerValues, SSLContext sslContext, boolean isMutualAuth) throws Exception {
    	Pair<String, SOAPEnvelope> rt = null;
        if (headerValues == null) {
        	headerValues = new HashMap<>(1);
        }
        headerValues.put("SessionHeader", new String[]{this.sessionId});
        rt = _invokeMethod(serverUrl, operationName, timeout, args, headerValues, sslContext, isMutualAuth);
        if (rt == null) {
        	return null;
        }
        SOAPEnvelope se = rt.getSecond();
        try {
        if (se.getBody().getFirstOMChild() instanceof OMElement) {
            return (OMElement)se.getBody().getFirstOMChild();
        } else {
        	if (se instanceof NodeList) {
        		new StringBuilder().append("Unhandled the NodeList response type: ").append(rt.getFirst()).append(" = ")
                .append(se.getClass().getName()).toString();
        	} else {
        		new StringBuilder().append("Unknow response type: ").append(rt.getFirst()).append(" = ")
                .append(se.getClass().getName()).toString();
        	}
        }
        } catch (Exception e) {
        	
        }
        return null;
    }
    

	/**
	 * The first value of the returned pair is always the empty string, and the second is the raw
	 * response envelope. Failures in resolving the operation or in the call itself propagate to
	 * the caller.
	 */
	public Pair<String, SOAPEnvelope> _invokeMethod(final String loginEndpointAddress, String orgOperationName, final int timeout, Object[] args, 
			Map<String, Object[]> headerValues, SSLContext sslContext, boolean isMutualAuth) throws Exception, RemoteException {
        OperationParse operationParse = null;
        try {
            operationParse = new OperationParse(this.serviceResource, orgOperationName);
        } catch (NoSuchMethodException e) {
        	throw e;
        }

        final AxisService axisS = operationParse.getAxisService();
        AxisMessage requestMessage = operationParse.getRequestMessage();
        // The args are positional: buildSoapMessage assigns them in order to the items of the
        // request element's schema.
        SOAPEnvelope request = buildSoapMessage(requestMessage.getSchemaElement(), args, operationParse.getSoapFactory());
        Options clientOptions = new Options();
        // Must run before the call options are handed to the AxisCall, because it sets the
        // timeout, proxy and fault handling on these options.
        this.setCallInfo(clientOptions, timeout);
        
        // Built on the configuration context of the operation's service holder, so every call made
        // for that service shares one Axis2 configuration.
        final AxisCall call = new AxisCall(operationParse.getAxisServiceHolder().getConfigurationContext(), operationParse.getAxisService());
        if (isLogined()) {
        	List<SOAPHeaderMessage> soapHeaders = operationParse.getRequestHeader();
            HeaderParse hp = new HeaderParse();
            if (headerValues != null) {
	            // Each header the operation declares is filled from the map entry named by the
	            // header element's local part. Absent or empty arrays are skipped. For example,
	            // SessionHeader maps to {sessionId}, which HeaderParse reads through an iterator
	            // over a copied list.
	            for (SOAPHeaderMessage header : soapHeaders) {
	            	Object[] headerVal = headerValues.get(header.getElement().getLocalPart());
	            	if (headerVal != null && headerVal.length > 0) {
		            	LinkedList<Object> headerValList = new LinkedList<>();
		            	headerValList.addAll(Arrays.asList(headerVal));
		            	XmlSchemaElement schema = axisS.getSchemaElement(header.getElement());
		            	OMElement headerElement = hp.parseSchemaElement(schema, axisS, headerValList.iterator());
		            	request.getHeader().addChild(headerElement);
	            	}
	            }
            }
            try {
            	// The endpoint is the stored server URL. When an SSL context is supplied, the port
            	// is forced to 8443. A URL that does not parse leaves the To address unset.
            	URIBuilder uriBuilder = new URIBuilder(serverUrl);
            	if(sslContext != null) {
            		uriBuilder.setPort(8443);
            	}
            	clientOptions.setTo(new EndpointReference(uriBuilder.build().toURL().toString()));
            } catch(URISyntaxException e) {
            	
            }
        } else if ("login".equals(operationParse.operationName)) {
            clientOptions.setTo(new EndpointReference(loginEndpointAddress));
        }
        MessageContext messageContext = operationParse.getAxisServiceHolder().getConfigurationContext().createMessageContext();
        Pair<String, SOAPEnvelope> pair;
        // Calls on one instance are serialized. Each call builds its own single-connection manager
        // and HTTP client, and passes it through CACHED_HTTP_CLIENT so Axis2 sends over it; the
        // manager is shut down after the call.
        synchronized (this) {
	        // Uses the supplied SSL context, or the platform default when none is given, for https
	        // on port 443. Plain http uses port 80.
	        final Scheme httpsScheme = new Scheme("https", 443, new SSLSocketFactory(getSSLContext(sslContext)));
			final SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(httpsScheme);
			schemeRegistry.register(new Scheme("http", 80, new PlainSocketFactory()));

	        // A single-connection manager gives each call its own connection, and shutting it down
	        // in the finally block releases that connection even when invoke throws.
	        ClientConnectionManager cm = new SingleClientConnManager(schemeRegistry);
			clientOptions.setProperty(
					org.apache.axis2.transport.http.HTTPConstants.CACHED_HTTP_CLIENT, new DefaultHttpClient(cm));
	        call.setOptions(clientOptions);

	        try {
	        	// Because setCallInfo asks for exceptions on SOAP faults, a fault response comes
	        	// back as an exception and not as an envelope.
	        	SOAPEnvelope response = call.invoke(request, operationParse.getAxisOperation(), messageContext);
	        	pair = new Pair<String, SOAPEnvelope>("", response);
	        } finally {
	        	cm.shutdown();
	        }
        }
        return pair;
    }
    

    
    /**
     * Picks the timeout as follows: an explicit timeout wins, and -1 means the default. The
     * default is the com.tibco.plugin.salesforce.invoke.timeout property when it is positive, and
     * 15000 otherwise. For example, with the property at "30000", a timeout of -1 gives 30000 and
     * 5000 gives 5000. A non-numeric property gives 15000 for -1.
     */
    private void setCallInfo(Options clientOptions, final int timeout) {
        String paramInvokeTimeoutStr = null;
        Integer timeoutValue = 15000;
        
        try {
        	paramInvokeTimeoutStr = System.getProperty("com.tibco.plugin.salesforce.invoke.timeout");
        	if (!"".equals(paramInvokeTimeoutStr) && paramInvokeTimeoutStr != null) {
        		int paramInvokeTimeout = Integer.valueOf(paramInvokeTimeoutStr).intValue();
        		if (paramInvokeTimeout > 0) {
        			timeoutValue = (timeout == -1) ? paramInvokeTimeout : timeout;
        		} else {
        			timeoutValue = (timeout == -1) ? 15000 : timeout;
        		}
        	} else {
        		timeoutValue = (timeout == -1) ? 15000 : timeout;
        	}
        } catch (Exception e) {
        	timeoutValue = (timeout == -1) ? 15000 : timeout;
        }
        // Proxy properties are read only while the cache is empty, so later changes to those
        // system properties are not seen by this instance.
        if (proxyCache.isEmpty()) fetchPluginProperty(sfProxySets, httpProxySets);
	   try {
	         // A proxy is set only when both host and port are non-empty. A non-numeric port makes
	         // Integer.valueOf throw, and that exception reaches the caller. Without a user name,
	         // "anonymous" is used and no password is set.
	         if (!StringUtil.isEmpty(proxyCache.get("http.proxyHost")) && !StringUtil.isEmpty(proxyCache.get("http.proxyPort"))) {
	            HttpTransportProperties.ProxyProperties proxyProps = new HttpTransportProperties.ProxyProperties();
	            proxyProps.setProxyName(proxyCache.get("http.proxyHost"));
	            proxyProps.setProxyPort(Integer.valueOf(proxyCache.get("http.proxyPort")));
	            if (!StringUtil.isEmpty(proxyCache.get("http.proxyUser"))) {
	            	proxyProps.setUserName(proxyCache.get("http.proxyUser"));
	            	if (!StringUtil.isEmpty(proxyCache.get("http.proxyPassword"))) proxyProps.setPassWord(proxyCache.get("http.proxyPassword"));
	               
	            } else {
	            	proxyProps.setUserName("anonymous");
	            }
	            clientOptions.setProperty(org.apache.axis2.transport.http.HTTPConstants.PROXY, proxyProps);
	         }
	      } catch (Exception e) {
	    	  throw e;
	      }

	    clientOptions.setCallTransportCleanup(true);
	    clientOptions.setExceptionToBeThrownOnSOAPFault(true);
	    // The resolved timeout is applied as the HTTP connection timeout.
	    clientOptions.setProperty(org.apache.axis2.transport.http.HTTPConstants.CONNECTION_TIMEOUT, timeoutValue);
    }
    
    /**
     * Returns the given context unchanged, or the platform default when it is null.
     */
    public SSLContext getSSLContext(SSLContext sslContext) {
    	if(sslContext != null) {
    		 return sslContext;
    	}
    	return getDefaultSSLContext();
    }
    
    /**
     * Returns null when the platform has no default SSLContext available.
     */
    public SSLContext getDefaultSSLContext() {
		try {
			return SSLContext.getDefault();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

    /**
     * Creates a body element named after the schema element in its target namespace, and fills it
     * from the request's sequence or all items in order. Each item takes args from a shared index
     * until a null arg, the end of args, or its minOccurs count reaches zero. Example: items a and
     * b with minOccurs 1 and args {"x","y"} give a=x, then b=y. An item with minOccurs 0 drops to
     * -1 after its first value, so it keeps taking args until a null or the end.
     */
    public SOAPEnvelope buildSoapMessage(XmlSchemaElement xmlSchemaElement, Object[] requestParameterMap, SOAPFactory soapFactory) throws ADBException, OMException {
        SOAPEnvelope soapEnvelope = soapFactory.getDefaultEnvelope();
        SOAPBody body = soapEnvelope.getBody();
        String targetNamespace = xmlSchemaElement.getQName().getNamespaceURI();
        body.declareNamespace(this.fact.createOMNamespace(targetNamespace, "tns"));
        OMNamespace typeNs = soapFactory.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
        
        OMElement bodyFirstChild = soapFactory.createOMElement(xmlSchemaElement.getName(), this.fact.createOMNamespace(targetNamespace,""), body);
        bodyFirstChild.declareNamespace(typeNs);

        XmlSchemaType schemaType = xmlSchemaElement.getSchemaType();
        if (schemaType instanceof XmlSchemaComplexType) {
	   	   XmlSchemaComplexType complexType = (XmlSchemaComplexType) schemaType;
	   	   XmlSchemaParticle particle = complexType.getParticle();
	   	   if (particle instanceof XmlSchemaSequence || particle instanceof XmlSchemaAll) {
	           Iterator iterator = null;
	           List items = null;
	           // The index is shared across all items, so each arg is consumed by exactly one
	           // item.
	           int i = 0;
	           if (particle instanceof XmlSchemaSequence) {
	              items = (( XmlSchemaSequence) particle).getItems();
	           } else if (particle instanceof XmlSchemaAll) {
	              items = (( XmlSchemaAll) particle).getItems();
	           }
	           try {
	              iterator = items.iterator();
	           } catch (Exception e) {
	              throw new RuntimeException(e.getMessage());
	           }
	           while (iterator.hasNext()) {
		           // Every item of the sequence or all must be an XmlSchemaElement, or the cast
		           // fails.
		           XmlSchemaElement innerElement = (XmlSchemaElement) iterator.next();
		           QName qName = innerElement.getQName();
		           // An unnamed item typed xsd:anyType ends the build and returns the envelope
		           // with whatever was added so far.
		           if (qName == null && innerElement.getSchemaTypeName().equals(Constants.XSD_ANYTYPE)) {
		            	   return soapEnvelope;
		           }
		           long minOccurs = innerElement.getMinOccurs();
		           boolean nillable = innerElement.isNillable();
		           String name = qName != null ? qName.getLocalPart() : innerElement.getName();
		           Object value = null;
		           OMNamespace ns = (qName == null || qName.getNamespaceURI() == null || qName.getNamespaceURI().length() == 0)? null :
		              	soapFactory.createOMNamespace(qName.getNamespaceURI(), null);
		           while (i < requestParameterMap.length) {
		               // A null arg is consumed and ends the current item. If the item still owes
		               // values and is nillable, an element with xsi:nil="true" is added below.
		               if ((value = requestParameterMap[i++]) == null)
		                	   break;
		               this.addRequestParameter(soapFactory, bodyFirstChild, ns, name, value);
		               --minOccurs;
		               if (minOccurs == 0L)
		                   break;
		           }
		           if (minOccurs > 0L && nillable) {
		               OMNamespace xsi = soapFactory.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
		               OMAttribute omAttribute = soapFactory.createOMAttribute("nil", xsi, "true");
		               soapFactory.createOMElement(name, ns, bodyFirstChild).addAttribute(omAttribute);
		           }
	        }
	   	  return soapEnvelope;
	   	}
	       return soapEnvelope;
	   }
	   return soapEnvelope;
    }

    /**
     * An Object[] becomes one element per entry, all with the same name. Values are turned into
     * text with String.valueOf, so a null entry becomes the text "null".
     */
    private void addRequestParameter(SOAPFactory soapFactory, OMElement bodyFirstChild, OMNamespace ns, String key, Object parameter) throws ADBException, OMException {
    	try{
	        if (parameter instanceof Object[]) {
	            Object[] values = (Object[]) parameter;
	            for (Object o : values) {
	                String value = String.valueOf(o);
	                soapFactory.createOMElement(key, ns, bodyFirstChild).setText(value);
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
     * Copies each Salesforce proxy property into the cache under its http.* name, storing an empty
     * string when the property is unset. Filling is done while holding the cache's lock.
     */
    private void fetchPluginProperty(String[] sfargs, String[] httpargs) {
    	
    	if ( sfargs.length == httpargs.length ) {
    		 String value = null;
    		 synchronized (proxyCache) {
	    		 try {
		    		for (int i = 0; i < sfargs.length; i++) {
		    			value = System.getProperty(sfargs[i]);
		    			if (value == null) value = "";
		    			proxyCache.put(httpargs[i], value);
		    		}
	    		 } catch (Exception e) {
	    			 for (int i = 0; i < sfargs.length; i++) {
		    			value = System.getProperty(sfargs[i]);
		    			if (value == null) value = "";
		    			proxyCache.put(httpargs[i], value);
		    		}
	    		 }
    		}
    	} 
		 
    }

}
