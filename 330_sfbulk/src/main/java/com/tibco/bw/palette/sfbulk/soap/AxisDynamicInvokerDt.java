/*
 * Builds and sends a dynamic Axis SOAP call for a named operation, which OperationParse describes
 * over the shared ServiceHolder.ServiceResource. invokeMethod stores the session id as the
 * "SessionHeader" value and delegates to _invokeMethod. _invokeMethod puts an SSL context on the
 * service engine, sets the operation, timeout and proxy through setCallInfo, and adds headers only
 * when logged in. It then converts String arguments by input type in getInputOutput and
 * getParamData, and invokes. The response envelope comes back paired with the output parameter's
 * local name. Proxy values are read from system properties into proxyCache once per instance and
 * copied to AxisProperties on each call.
 */
package com.tibco.bw.palette.sfbulk.soap;

import com.tibco.plugin.salesforce.util.Pair;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;

import org.apache.axis.AxisProperties;
import org.apache.axis.encoding.ser.ElementDeserializerFactory;
import org.apache.axis.encoding.ser.ElementSerializerFactory;
import org.apache.axis.encoding.ser.SimpleDeserializer;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPHeaderElement;
import org.apache.axis.wsdl.symbolTable.BaseType;
import org.apache.axis.wsdl.symbolTable.Parameter;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.apache.axis.wsdl.toJava.Utils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class  AxisDynamicInvokerDt implements SalesforceConstants {
    /**
     * Endpoint used once logged in; together with sessionId it decides isLogined, and both may be
     * null, as when Login builds an invoker for the login call.
     */
    private final String serverUrl ;
    private final String sessionId;
    private final ServiceHolder.ServiceResource serviceResource;
    /**
     * Maps each http.* proxy key to the value of the matching plugin system property, with ""
     * where unset; fetchPluginProperty fills it only while it is empty, so it is read once per
     * instance.
     */
    private Map<String, String> proxyCache = new HashMap<String, String>();
    
    /**
     * System properties read in order; entry i feeds httpProxySets entry i, so both arrays must
     * keep the same length and order.
     */
    public final String[] sfProxySets = {"com.tibco.plugin.salesforce.proxyHost", 
         "com.tibco.plugin.salesforce.proxyPort", 
         "com.tibco.plugin.salesforce.proxyUser", 
         "com.tibco.plugin.salesforce.proxyPwd", 
         "com.tibco.plugin.salesforce.proxyTimeout"};
    
    /**
     * Keys under which proxy values are cached and then written to AxisProperties, index-matched
     * with sfProxySets.
     */
    public final String[] httpProxySets = {"http.proxyHost", 
         "http.proxyPort", 
         "http.proxyUser", 
         "http.proxyPassword",
         "http.timeout"};
    
    /**
     * Counts as logged in only when both values are longer than 10 characters; a null or shorter
     * value sends _invokeMethod down the login branch.
     */
    private boolean isLogined() {
        if (serverUrl != null && sessionId != null && serverUrl.length() > 10 && sessionId.length() > 10)
            return true;
        return false;
    }

    public void resetLogin() {
    }
    
    public AxisDynamicInvokerDt(ServiceHolder.ServiceResource serviceResource, String serverUrl, String sessionId) {
        this.serviceResource = serviceResource;
        this.serverUrl = serverUrl ;
        this.sessionId = sessionId ;
    }
   
    /**
     * Returns null when _invokeMethod throws or returns null, or when the body's first child is
     * not an Element; the caller's headerValues map is written to.
     */
    public Pair<SOAPHeader, SOAPBody> invokeMethod(String operationName, int timeout, Object[] args, Map<String, Object[]> headerValues,
            SSLContext sslContext) throws Exception {
        Pair<String, SOAPEnvelope> rt = null;
        if (headerValues == null) {
            headerValues = new HashMap<String, Object[]>(1);
        }
        // Any SessionHeader value the caller supplied is replaced by this invoker's session id.
        headerValues.put("SessionHeader", new String[]{sessionId});
        try {
            rt = _invokeMethod(null, operationName, timeout, args, headerValues, sslContext);
        } catch (Exception e) {
        }
        if (rt == null)
            return null;
        SOAPEnvelope se = rt.getSecond();
        try {
            // Only an Element as the body's first child counts as a usable response; header and
            // body are then returned together.
            if (se.getBody().getFirstChild() instanceof Element) {
                return new Pair<SOAPHeader, SOAPBody>(se.getHeader(), se.getBody());
            } else {
                if (se instanceof NodeList) {
                    String message = "Unhandled the NodeList response type: " + rt.getFirst() + " = "
                        + se.getClass().getName();
                } else {
                    String message = "Unknow response type: " + rt.getFirst() + " = " + se.getClass().getName();
                }
            }
        } catch (SOAPException e) {
        }    
        
        return null;
    }


    /**
     * loginEndpointAddress matters only for the login operation while not logged in; an unknown
     * operation surfaces as the NoSuchMethodException from OperationParse.
     */
    Pair<String, SOAPEnvelope> _invokeMethod(String loginEndpointAddress, String orgOperationName, int timeout, Object[] args, Map<String, Object[]> headerValues,
            SSLContext sslContext) throws ServiceException, Exception,
        RemoteException {
        OperationParse operationParse = null;
        try {
            operationParse =  new OperationParse(serviceResource, orgOperationName);
        } catch (NoSuchMethodException e) {
            throw e;
        }
        

        List<Parameter> _inputs = operationParse.getInputs();
        List<Pair<String, org.apache.axis.wsdl.symbolTable.Element>> _headers = operationParse.getInputHeaders();
        Parameter _output = operationParse.getOutput();
        
        // Stored as an engine option named "sslContext", the same name SfSSLSocketFactory looks up
        // in the current MessageContext; with no context given, the JVM default is used.
        if (sslContext != null)
            serviceResource.getService().getEngine().setOption("sslContext", sslContext);
        else
            serviceResource.getService().getEngine().setOption("sslContext", SSLContext.getDefault());         
        // Process-wide Axis setting, not limited to this call: secure sockets are made by
        // SfSSLSocketFactory.
        AxisProperties.setProperty("axis.socketSecureFactory",
                     SfSSLSocketFactory.class.getCanonicalName());
        AxisCallDt call = new AxisCallDt(serviceResource.getService());
        setCallInfo(call, timeout, operationParse);
        
        // Headers and the session endpoint apply only when logged in; otherwise only an operation
        // named "login" may be redirected to loginEndpointAddress.
        if (isLogined()) {
            if (headerValues != null) {
                Iterator<Pair<String, org.apache.axis.wsdl.symbolTable.Element>> iter = _headers.iterator();
                while (iter.hasNext()) {
                    Pair<String, org.apache.axis.wsdl.symbolTable.Element> head = 
                            iter.next();
                    // Caller values are matched by the name paired with each declared input
                    // header; a declared header with no values or an empty array is skipped, and
                    // caller entries with no declared header are ignored.
                    Object values[] = headerValues.get(head.getFirst());
                    if (values != null && values.length > 0) {
                        HeaderParse hp = null;
                            hp = new HeaderParse(head.getSecond());
                            Element header = hp.getHeaderElement(values);
                            if (header != null)
                                call.addHeader(new SOAPHeaderElement(header));
                    }
                }      
            }            
            
            // Targets serverUrl through the standard JAX-RPC endpoint address property.
            call.setProperty("javax.xml.rpc.service.endpoint.address", serverUrl);
        } else {
            // in login operation let target endpoint address to login server address
            if ("login".equals(operationParse.operationName) && loginEndpointAddress != null)
                call.setTargetEndpointAddress(loginEndpointAddress);
        }

        // Yields the converted argument list and the output parameter's local name, which becomes
        // the first element of the returned pair.
        Pair<List<Object>, String> inputsOutputName = getInputOutput(operationParse.operationName, _inputs, _output, call, args);
        List<Object> inputs = inputsOutputName.getFirst();
        SOAPEnvelope retValue = null;
            // The result is cast to SOAPEnvelope, so any other return type ends the call with
            // ClassCastException.
            retValue = (SOAPEnvelope) call.invoke(inputs.toArray(new Object[0]));
        
        
        Pair<String, SOAPEnvelope> returnResultPair = new Pair<String, SOAPEnvelope>(
                inputsOutputName.getSecond(), retValue);
        return returnResultPair;
    }

    /**
     * For a non-base output type, registers Element serializers so the response stays as DOM; for
     * an array output ("[]") the mapping goes under the element ref type's QName instead of the
     * array's own.
     */
    private Pair<List<Object>, String> getInputOutput(String operationName, List<Parameter> _inputs, Parameter _output,
            AxisCallDt call, Object[] args) throws Exception {
        String outputName = null;
        if (_output != null) {
            TypeEntry outputType = _output.getType();

            if (! outputType.isBaseType()) {
                if ("[]".equals(outputType.getDimensions())) {
                    call.registerTypeMapping(Element.class, outputType
                            .getRefType().getQName(), new ElementSerializerFactory(),
                            new ElementDeserializerFactory());
                } else {
                    call.registerTypeMapping(Element.class, outputType
                            .getQName(), new ElementSerializerFactory(),
                            new ElementDeserializerFactory());
                }
            }

            QName xmlType = Utils.getXSIType(_output);
            QName returnQName = _output.getQName();
            outputName = returnQName.getLocalPart();

        }

        // args must hold at least as many entries as the operation has inputs, and they are
        // matched by position. Extra args are ignored. A String whose conversion throws ends the
        // call with that exception.
        int npc = _inputs.size();  
        int na = args.length;
        List<Object> inputs = new ArrayList<Object>(args.length);
        
        int i = 0 ;
        Iterator<Parameter> iter = _inputs.iterator();
        while (iter.hasNext()) {
            // Walks args in step with the declared inputs; a shorter args array ends in
            // ArrayIndexOutOfBoundsException.
            Object arg = args[i++];
            Parameter input = iter.next();
            // Only Strings go through getParamData; other argument objects are handed to Axis
            // unchanged.
            if (arg instanceof String) {
                try {
                    inputs.add(getParamData(call, input, (String)arg));
                } catch (Exception e) {
                    throw e;
                }
            } else {
                inputs.add(arg);
            }
        }
        
        return new Pair<List<Object>, String>(inputs, outputName);
    }

    /**
     * For a base type, gets the deserializer for the parameter's XSI type and lets a
     * SimpleDeserializer parse the text, e.g. "42" for an xsd:int input gives an Integer 42; a
     * non-base type takes the String as is; any other case throws.
     */
    private Object getParamData(AxisCallDt call, Parameter param, String arg) throws Exception {
        QName paramType = Utils.getXSIType(param);
        TypeEntry type = param.getType();
        if (type instanceof BaseType &&
            ((BaseType)type).isBaseType()) {
            DeserializerFactory factory = call.getTypeMapping().getDeserializer(paramType);
            Deserializer deserializer = factory.getDeserializerAs("Axis SAX Mechanism");
            if (deserializer instanceof SimpleDeserializer) {
                return ((SimpleDeserializer) deserializer).makeValue(arg);
            }
        } else if (arg instanceof String)
            return arg;
        throw new Exception("Not know how to convert '" + arg + "' into " + call);
    }

    /**
     * Timeout in milliseconds: a caller value other than -1 always wins; with -1, a positive
     * invoke-timeout system property is used, else 15000. E.g. timeout -1 with property "30000"
     * gives 30000, while "0", "abc" or an unset property gives 15000.
     */
    private void setCallInfo(AxisCallDt call, int timeout, OperationParse operationParse) {
        call.setOperation(QName.valueOf(operationParse.portName),
                QName.valueOf(operationParse.operationName));
        String paramInvokeTimeoutStr = null;
        Integer timeoutValue = 15000;
        try{
            paramInvokeTimeoutStr = System.getProperty("com.tibco.plugin.salesforce.invoke.timeout");
            if ("".equals(paramInvokeTimeoutStr) || paramInvokeTimeoutStr == null) {
                timeoutValue = timeout == -1 ? 15000 : timeout;
            } else {
                int paramInvokeTimeout = Integer.valueOf(paramInvokeTimeoutStr);
                if(paramInvokeTimeout > 0){
                    timeoutValue = timeout == -1 ? paramInvokeTimeout : timeout;
                }else{
                    timeoutValue = timeout == -1 ? 15000 : timeout;
                }
            }
        }catch (Exception e) {
            timeoutValue = timeout == -1 ? 15000 : timeout;
        }
        call.setTimeout(timeoutValue);
        call.setProperty("DeserializeCurrentElement", Boolean.TRUE);
        
        // set proxy properties to AxisProperties, when salesforce palette is used in designtime
        if (proxyCache.isEmpty()) {
            fetchPluginProperty(sfProxySets, httpProxySets);
        }
        // Proxy settings are pushed only when a host is configured; all five keys are then set,
        // unset ones as empty strings.
        if (proxyCache.get(httpProxySets[0])!= null && 
                !"".equals(proxyCache.get(httpProxySets[0]))) {
        for (String name : httpProxySets) {
            AxisProperties.setProperty(name, proxyCache.get(name));
        }
           
        // Printed to standard output on every call that uses a proxy.
        System.out.println("Salesforce plugin design time proxy property in use, host: " + AxisProperties.getProperty("http.proxyHost")
                        		 + ", port: "+ AxisProperties.getProperty("http.proxyPort"));
        }
    }

    /**
     * Does nothing unless the arrays are the same length; stores "" for a missing property, so
     * after one pass the cache holds five entries and is never refilled.
     */
    private void fetchPluginProperty(String[] sfargs, String[] httpargs) {
        if (! (sfargs.length == httpargs.length))
            return;

        String value = null;

        synchronized (proxyCache) {
            for (int i = 0; i < sfargs.length; i++) {
                value = System.getProperty(sfargs[i]);

                if (value == null)
                    value = "";

                proxyCache.put(httpargs[i], value);
            }
        }

    }  
}
