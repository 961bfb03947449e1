/*
 * Calls SOAP operations dynamically through Axis: each call parses the named operation from the
 * service resource, builds an AxisCall with its timeout and proxy settings, adds SOAP headers from
 * caller-supplied values, converts String arguments into the parameter types, and returns the raw
 * response envelope. invokeMethod is the entry for sessions that are already logged in. It always
 * adds the session id as "SessionHeader" and returns only the response header and body.
 * _invokeMethod is also used before login; in that case no headers are sent and a login endpoint
 * can be given. Proxy values are read from system properties once per instance and kept in
 * proxyCache.
 */
package com.tibco.bw.palette.salesforce.design.axis;

import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.plugin.salesforce.axis.AxisCall;
import com.tibco.plugin.salesforce.util.Pair;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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

public class AxisDynamicInvokerDt implements SalesforcePaletteConstants{
	private final String serverUrl;
	private final String sessionId;
	private final ServiceHolder.ServiceResource serviceResource;


	/**
	 * Keyed by the http.* names. It is filled from the plugin properties on the first setCallInfo
	 * and reused for every later call on this instance.
	 */
	private Map<String, String> proxyCache = new HashMap<String, String>();
	
	/**
	 * Each entry is paired by index with httpProxySets: the value of the property at index i is
	 * stored under the http name at the same index.
	 */
	public final String[] sfProxySets= {
			"com.tibco.plugin.salesforce.proxyHost",
			"com.tibco.plugin.salesforce.proxyPort",
			"com.tibco.plugin.salesforce.proxyUser",
			"com.tibco.plugin.salesforce.proxyPwd",
			"com.tibco.plugin.salesforce.proxyTimeout"};
			
	public final String[] httpProxySets = {
			"http.proxyHost",
			"http.proxyPort",
			"http.proxyUser",
			"http.proxyPassword",
			"http.timeout",
			};
	
	/**
	 * Counts as logged in only when both the server URL and the session id are non-null and longer
	 * than 10 characters. Login builds its invoker with nulls, so its calls always take the
	 * not-logged-in path.
	 */
	private boolean isLogined(){
		if((serverUrl!=null) && (sessionId !=null)
                && (serverUrl.length()>10) && (sessionId.length()>10))
        	return true;
		return false;
	
	}
	
    public void resetLogin(){
    }
    
	public AxisDynamicInvokerDt(ServiceHolder.ServiceResource serviceResource, String serverUrl, String sessionId){
		this.serviceResource = serviceResource;
		this.serverUrl =serverUrl;
		this.sessionId = sessionId;
	}
	
	/**
	 * Delegates to _invokeMethod and unwraps the envelope. It returns null when no result comes
	 * back, when the body's first child is not a DOM Element, or when reading the envelope throws
	 * SOAPException.
	 */
	public Pair<SOAPHeader, SOAPBody> invokeMethod(String operationName, int timeout, Object[] args, Map<String, Object[]> headerValues) throws Exception{
		Pair<String, SOAPEnvelope> rt = null;
		if(headerValues == null){
			headerValues = new HashMap<String, Object[]>(1) ;
		}
		// This writes into the caller's map when one is passed in, and it replaces any
		// SessionHeader value already there.
		headerValues.put("SessionHeader",new String[]{sessionId});
		rt =_invokeMethod(null, operationName, timeout, args, headerValues);
		if (rt == null) return (null);

		SOAPEnvelope se=rt.getSecond();
		try{
			if (se.getBody().getFirstChild() instanceof Element) {
	                return new Pair<SOAPHeader, SOAPBody>(se.getHeader(), se.getBody());
	        } else if (se instanceof NodeList) {
	                final String msg = "Unhandled the NodeList response type: " + rt.getFirst() + " = " + se.getClass().getName();
	        } else {
	                final String msg = "Unknow response type: " + rt.getFirst() + " = " + se.getClass().getName();
	        }
		}catch(SOAPException e){
			
		}
			
        return (null);
	}
	
	/*
	 * name, operationName, List<Parameter> inputs, Parameter output + jvm Object[] args ==> jvm (List<Pair<Object, inputs>> inputs , outputName)
	 */
	public Pair<String, SOAPEnvelope> _invokeMethod(String loginEndpointAddress,String orgOperationName, int timeout, Object[] args, Map<String, Object[]> headerValues) throws ServiceException, Exception, RemoteException {
		
		//parse operation 
		OperationParse operationParse = null;
		// Fails with NoSuchMethodException when the service has no operation of this name. The
		// parsed inputs, headers and output drive the rest of the call.
		try {
			operationParse = new OperationParse(serviceResource, orgOperationName);
		} catch (NoSuchMethodException e1) {
			throw e1;
		}
		List<Parameter> _inputs = operationParse.getInputs();
		List<Pair<String, org.apache.axis.wsdl.symbolTable.Element>> _headers = operationParse.getInputHeaders();
		
		Parameter _output = operationParse.getOutput();

		// create and set Axis Call
		AxisCall call = new AxisCall(serviceResource.getService());
		setCallInfo(call, timeout, operationParse);
		// Headers are attached only in the logged-in case. Each declared input header is looked up
		// in headerValues by its name, and it is skipped when it has no values or when HeaderParse
		// returns null.
		if (isLogined()) {
				if (headerValues != null) {
						Iterator<Pair<String, org.apache.axis.wsdl.symbolTable.Element>> iter = _headers.iterator();
						while (iter.hasNext()) {
							Pair<String, org.apache.axis.wsdl.symbolTable.Element> head = iter.next();
							Object[] values = headerValues.get(head.getFirst());
							if (values != null && values.length > 0) {
								HeaderParse hp = null;
								hp = new HeaderParse(head.getSecond());
								Element header = hp.getHeaderElement(values);
								if (header != null)
									call.addHeader(new SOAPHeaderElement(header));
							}
						}
				}
				// The request goes to the server URL held by this invoker rather than the
				// service's default address.
				call.setProperty("javax.xml.rpc.service.endpoint.address", serverUrl);
		} else {
				// Without a session, only the "login" operation is redirected, and only when a
				// login endpoint is supplied.
				if ("login".equals(operationParse.operationName) && loginEndpointAddress != null)
					 call.setTargetEndpointAddress(loginEndpointAddress);
		}
		
		// Do the call
		
		Pair<List<Object>, String> inputsOutputName = getInputOutput(operationParse.operationName, _inputs, _output, call, args);

		List<Object> inputs = inputsOutputName.getFirst();
		SOAPEnvelope retValue = null;
		
		// The cast assumes the call returns the whole SOAPEnvelope as its result.
		retValue = (SOAPEnvelope)call.invoke(inputs.toArray(new Object[inputs.size()]));
		
		Pair<String, SOAPEnvelope> returnResultPair = new Pair<String, SOAPEnvelope>(inputsOutputName.getSecond(), retValue);
		
		return  returnResultPair;
	}
	
	//java to  jvm_inputs[]+outputName
	private Pair<List<Object>, String> getInputOutput(String operationName, List<Parameter> _inputs,Parameter _output, AxisCall call, Object[] args) throws Exception{
		// Returns the converted argument list together with the output part's local name, which is
		// null when the operation has no output.
		String outputName = null;
		if (_output != null) {
		            //add the SerializerFactory for complex type
			TypeEntry outputType = _output.getType();
			// A complex output is mapped to DOM Element so the response is not bound to Java
			// classes. For an array output ("[]"), the element type's QName is registered instead
			// of the array's.
			if(!outputType.isBaseType()){
				if("[]".equals(outputType.getDimensions())){
					call.registerTypeMapping(Element.class, outputType.getRefType().getQName(),
							new ElementSerializerFactory(),
	                        new ElementDeserializerFactory());
				}else{
					call.registerTypeMapping(Element.class, outputType.getQName(),
							new ElementSerializerFactory(),
                        new ElementDeserializerFactory());
				}
			}
		        final QName returnQName = Utils.getXSIType(_output);
		        QName returnQName2 = _output.getQName();
		            // don't need the namespace of the return name
		        outputName = returnQName2.getLocalPart();
		}
		
		final int nbParams = _inputs.size();
		final int lenght = args.length;
		
		List<Object> inputs = new ArrayList<Object>(args.length);
		int i = 0;
		Iterator<Parameter> iter = _inputs.iterator();
        while (iter.hasNext()) {
        	 // Arguments are matched to inputs by position. args needs at least as many entries as
        	 // there are inputs, or indexing throws. Extra trailing args are ignored.
        	 Object arg = args[i++];
             final Parameter input = iter.next();
             // Only Strings are converted. Any other object is passed to Axis unchanged.
             if (arg instanceof String) {
            	try {
            		inputs.add(getParamData(call, input, (String) arg));
            	}catch (Exception exception) {
            		throw exception;
                }
        	 }else{
        		 inputs.add(arg);
        		 
        	 }
        }
		
		return new Pair<List<Object>, String>(inputs, outputName);
	}
	
	
	// from String to Object
	private Object getParamData(AxisCall c, Parameter p, String arg)	throws Exception {
		// Converts a String argument using the call's type mapping.
		QName paramType = Utils.getXSIType(p);
		TypeEntry type = p.getType();
		// For a base XSD type, the SimpleDeserializer for the parameter's XSI type parses the text
		// (for example "42" for an integer part). A base type whose deserializer is not a
		// SimpleDeserializer ends in the exception below.
		if (type instanceof BaseType && ((BaseType) type).isBaseType()) {
			DeserializerFactory factory = c.getTypeMapping().getDeserializer(paramType);
			Deserializer deserializer = factory.getDeserializerAs("Axis SAX Mechanism");
            if (deserializer instanceof SimpleDeserializer){
				return ((SimpleDeserializer)deserializer).makeValue(arg);
            }
        }else if(arg instanceof String) {// other 
            // Non-base parameters receive the raw String unchanged.
            return arg;
        }
		throw new Exception("Not know how to convert '" + arg
				+ "' into " + c);
	}
	
	/**
	 * Sets the operation's port and name QNames, the timeout and the proxy properties on the call.
	 */
	private void setCallInfo(AxisCall call, int timeout, OperationParse operationParse){
		call.setOperation(QName.valueOf(operationParse.portName), QName.valueOf(operationParse.operationName));
		
		String paramInvokeTimeoutStr = null;
		// Gives 15000 ms when timeout is -1 and timeout itself otherwise, so invoke(..., -1, ...)
		// waits 15 seconds and invoke(..., 30000, ...) waits 30.
		Integer timeoutValue = 15000;
        try{
        	if(!"".equals(paramInvokeTimeoutStr) && paramInvokeTimeoutStr != null){
        		try{
        			int paramInvokeTimeout = Integer.valueOf(paramInvokeTimeoutStr).intValue();
        			if (paramInvokeTimeout >0){
        				timeoutValue = timeout==-1?paramInvokeTimeout:timeout;
              		}else{
        				timeoutValue = timeout==-1?15000:timeout;
        			}
        		}catch(NumberFormatException e){
        			timeoutValue = timeout==-1?15000:timeout;
        		}
        	}else{
        		timeoutValue = timeout==-1?15000:timeout;
        	}
        }catch(Exception e){
        		timeoutValue = timeout==-1?15000:timeout;
        }
		call.setTimeout(timeoutValue);
		call.setProperty("DeserializeCurrentElement", Boolean.TRUE);
		
		 // An empty cache triggers the read. After one successful read the cache holds five
		 // entries (possibly empty strings), so the properties are not read again.
		 if(proxyCache.isEmpty()){
         	fetchPluginProperty(sfProxySets, httpProxySets);
         }
		// With no proxy host configured, the proxy properties are left untouched.
		if(proxyCache.get(httpProxySets[0])==null || "".equals(proxyCache.get(httpProxySets[0]))){
			return;
		}else{
			for(String name:httpProxySets){
				// AxisProperties is process-wide, so these proxy values also apply to other Axis
				// calls in the same JVM.
				AxisProperties.setProperty(name, proxyCache.get(name));
			}
		}
	}
	
	/**
	 * Copies each plugin proxy system property into proxyCache under the matching http.* name. A
	 * property that is not set is stored as "".
	 */
	private void fetchPluginProperty(String[] sfargs, String[] httpargs){
		// Arrays of different lengths store nothing, which leaves the cache empty so the read is
		// tried again on the next call.
		if(sfargs.length != httpargs.length){
			return;
		}
		String value=null;
        synchronized (proxyCache){
            try{
		        for(int i=0; i<sfargs.length;i++){
		        	value = System.getProperty(sfargs[i]);
		        	if (value == null) { 
		        		value = "";
		        	}
		        	proxyCache.put(httpargs[i], value);
		        }
            }catch (Exception e){
		            for (int j=0; j<sfargs.length; j++) {
		            	value = System.getProperty(sfargs[j]);
		                if (value == null) {
		                	value = "";
		                }
		                proxyCache.put(httpargs[j], value);
		            }
		        }
		}
	}
	
}
