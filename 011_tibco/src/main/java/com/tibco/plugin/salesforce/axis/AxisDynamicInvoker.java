/*
 * Sends a named SOAP operation through Axis using a call set up at run time from parsed WSDL
 * metadata. invokeMethod adds the session id as a SessionHeader value and delegates to
 * _invokeMethod. _invokeMethod parses the operation, sets timeout and proxy through setCallInfo,
 * attaches header elements built by HeaderParse, converts arguments in getInputOutput and
 * getParamData, then sends the call. The server URL and session id are fixed per instance, and the
 * only mutable state is a proxy cache filled on first use. Without a usable session only the
 * "login" operation may be sent, and invokeMethod passes no login endpoint for it.
 */
package com.tibco.plugin.salesforce.axis;

import com.tibco.pe.plugin.PluginProperties;
import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.plugin.salesforce.MessageCode;
import com.tibco.plugin.salesforce.exception.SalesforceExecuteSOAPMethodException;
import com.tibco.plugin.salesforce.util.AbstractDebugSupport;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;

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

public class AxisDynamicInvoker extends AbstractDebugSupport implements SalesforcePluginConstants, MessageCode {

	private final String serverUrl;

	private final String sessionId;

	private final ServiceHolder.ServiceResource serviceResource;

	/**
	 * Keyed by the http.* proxy names and filled from the plugin's proxy properties on the first
	 * setCallInfo, then not refreshed for this instance; a missing value is stored as "".
	 */
	private Map<String, String> proxyCache = new HashMap<String, String>();

	/**
	 * Counts as logged in only when both the server URL and the session id are non-null and longer
	 * than 10 characters; a 10-character session id, for example, fails the check and sends calls
	 * down the login-only branch of _invokeMethod.
	 */
	private boolean isLogined() {
		return (serverUrl != null && sessionId != null && serverUrl.length() > 10 && sessionId
				.length() > 10) ? true : false;
	}

	public void resetLogin() {

	}

	/**
	 * Package-private; the resource, URL and session stay fixed for the life of the invoker, so a
	 * different session needs a new instance.
	 */
	AxisDynamicInvoker(ServiceHolder.ServiceResource serviceResource, String serverUrl,
			String sessionId) {
		this.serviceResource = serviceResource;
		this.serverUrl = serverUrl;
		this.sessionId = sessionId;
	}

	/**
	 * Invokes a method from a request
	 */
	public Pair<SOAPHeader, SOAPBody> invokeMethod(
			String operationName,int timeout,
			Object[] args, Map<String, Object[]> headerValues)
					throws SalesforceExecuteSOAPMethodException {

		Pair<String, SOAPEnvelope> rt = null;

		// Writes the session id into the caller's map, or into a new one, replacing any
		// SessionHeader value already present; it is sent only when the operation declares a
		// header of that name.
		if (headerValues == null)
			headerValues = new HashMap<String, Object[]>(1);
		headerValues.put("SessionHeader", new String[] {sessionId});
		try {
			rt = _invokeMethod(null, operationName,timeout, args, headerValues);
		} catch (Exception e) {
			// Failures that are already wrapped pass through unchanged; any other exception, such
			// as a ServiceException or RemoteException, is wrapped with the operation name.
			if (e instanceof SalesforceExecuteSOAPMethodException) {
				throw (SalesforceExecuteSOAPMethodException) e;
			}
			throw new SalesforceExecuteSOAPMethodException(operationName, e);
		}

		if (rt == null)
			return null;

		final SOAPEnvelope se = rt.getSecond();
		try {
			// A body is returned only when its first child is a DOM element, and header and body
			// are handed back together.
			if(se.getBody().getFirstChild() instanceof Element)
				return new Pair<SOAPHeader, SOAPBody>(se.getHeader(), se.getBody());
			else if(se instanceof NodeList) {
				String msg = "Unhandled the NodeList response type: " + rt.getFirst()
				+ " = " + se.getClass().getName();
				debug(msg);
				throw new SalesforceExecuteSOAPMethodException(msg,new Exception(msg));
			}else {
				String msg ="Unknow response type: " + rt.getFirst()+ " = "+ se.getClass().getName();
				debug(msg);
				throw new SalesforceExecuteSOAPMethodException(msg,
						new Exception(msg));
			}
		} catch (SOAPException e) {
			throw new SalesforceExecuteSOAPMethodException(operationName, e);
		}
	}

	/**
	 * Returns the output element's local name paired with the raw response envelope;
	 * loginEndpointAddress is used only when the invoker is not logged in, as the target of a
	 * login call.
	 */
	Pair<String, SOAPEnvelope> _invokeMethod(
			String loginEndpointAddress,
			String orgOperationName, int timeout,
			Object[] args, Map<String, Object[]> headerValues)
					throws ServiceException, SalesforceExecuteSOAPMethodException,
					RemoteException {
		debug("Preparing Axis dynamic invocation");
		OperationParse operationParse = null;
		try {
			operationParse = new OperationParse(serviceResource, orgOperationName);
		} catch (NoSuchMethodException e) {
			throw new SalesforceExecuteSOAPMethodException(orgOperationName, e);
		}
		// The declared inputs fix how many arguments must be passed and in what order, and the
		// declared headers decide which entries of headerValues are read.
		List<Parameter> _inputs = operationParse.getInputs();
		List<Pair<String, org.apache.axis.wsdl.symbolTable.Element>> _headers = operationParse.getInputHeaders();
		Parameter _output = operationParse.getOutput();

		/*creating the axis call*/
		AxisCall call = new AxisCall(serviceResource.getService());
		// Runs before the login check, so timeout and proxy settings apply to login calls as well.
		setCallInfo(call, timeout, operationParse);
		boolean isLogined = true;
		if (isLogined()) {
			/*set headers*/
			if (headerValues != null) {
				// Each declared header is filled from the map entry with the same name; a header
				// with no values, or for which HeaderParse builds nothing, is left off the
				// request.
				Iterator<Pair<String, org.apache.axis.wsdl.symbolTable.Element>> iter = _headers.iterator();

				while (iter.hasNext()) {
					Pair<String, org.apache.axis.wsdl.symbolTable.Element> head = iter.next();
					Object[] values = headerValues.get(head.getFirst());
					if (values == null || values.length <= 0)
						continue;
					HeaderParse hp = null;

					hp = new HeaderParse(head.getSecond());

					org.w3c.dom.Element header = hp.getHeaderElement(values);
					if (header != null)
						call.addHeader(new SOAPHeaderElement(header));
					else
						continue;
				}
			}
			// Logged-in calls go to the session's server URL rather than the service's default
			// address.
			call.setProperty("javax.xml.rpc.service.endpoint.address", serverUrl);
		} else {
			// Without a session only "login" is allowed, and any other operation fails before
			// anything is sent.
			if (!"login".equals(operationParse.operationName))
				throw new SalesforceExecuteSOAPMethodException(
						operationParse.operationName,
						new IllegalAccessException("You should 'login' first before '"
								+ operationParse.operationName + "'."));
			isLogined = false;
			if (loginEndpointAddress != null)
				call.setTargetEndpointAddress(loginEndpointAddress);
			else
				debug("Not set Target Endpoint Address, Please check Salesforce Share Connection if you have it?");
		}

		// Converting the arguments also registers the output type mapping on the call, so it
		// happens before invoke.
		Pair<List<Object>, String> inputsOutputName = getInputOutput(operationParse.operationName, _inputs,
				_output, call, args);

		List<Object> inputs = inputsOutputName.getFirst();
		SOAPEnvelope retValue = null;

		retValue = (SOAPEnvelope) call.invoke(inputs.toArray(new Object[inputs
				.size()]));

		LogUtil.traceSoapResponse(call);
		Pair<String,SOAPEnvelope> returnResultPair = null;
		returnResultPair = new Pair<String,SOAPEnvelope>(inputsOutputName.getSecond(),retValue);
		return returnResultPair;
	}

	/**
	 * Registers the response deserializer, checks the argument count and returns the converted
	 * arguments paired with the output's local name, which is null when the operation has no
	 * output.
	 */
	private Pair<List<Object>,String> getInputOutput(String operationName, List<Parameter> _inputs, Parameter _output,
			AxisCall call, Object[] args)
					throws SalesforceExecuteSOAPMethodException {
		String outputName = null;
		if (_output != null) {
			TypeEntry outputType = _output.getType();
			if (!outputType.isBaseType()) {
				// Non-base outputs are deserialized as DOM elements; for an array type the mapping
				// is registered on the element type rather than on the array type.
				if ("[]".equals(outputType.getDimensions())) {
					call.registerTypeMapping(
							Element.class,
							outputType.getRefType().getQName(),
							new ElementSerializerFactory(),
							new ElementDeserializerFactory());
				} else {
					call.registerTypeMapping(
							Element.class,
							outputType.getQName(),
							new ElementSerializerFactory(),
							new ElementDeserializerFactory());
				}
			}

			Utils.getXSIType(_output);
			QName returnQName = _output.getQName();

			outputName = returnQName.getLocalPart();
		}
		// Arity is checked after the output mapping is registered; passing two arguments to an
		// operation with three inputs fails with "Need 3 arguments.".
		if (_inputs.size() != args.length) {
			throw new SalesforceExecuteSOAPMethodException(operationName,
					new IllegalArgumentException("Need " + _inputs.size()
							+ " arguments."));
		}
		List<Object> inputs = new ArrayList<Object>(args.length);
		int i = 0;
		debug("Executing operation " + operationName + " with parameters:");
		Iterator<Parameter> iter = _inputs.iterator();

		while (iter.hasNext()) {
			Object arg = args[i++];
			Parameter input = iter.next();
			// Debug logging skips any parameter named "password" in any letter case; for an array
			// argument only the first element is printed, plus the length when there are more,
			// e.g. "Account. The length of the array is: 3".
			if (AbstractDebugSupport.isDebug()
					&& !"password".equalsIgnoreCase(input.getName())) {
				String msgParamStr = null;
				if (arg != null) {
					if (arg instanceof Object[]) {
						Object[] objectArgs = (Object[]) arg;
						if (objectArgs.length > 0) {
							String strVal = null;
							strVal = (objectArgs[0] == null) ? "null": objectArgs[0].toString();

							StringBuffer sb = new StringBuffer(strVal);
							if (objectArgs.length > 1) {
								sb.append(". The length of the array is: ");
								sb.append(objectArgs.length);
							}
							msgParamStr = sb.toString();
						} else {
							msgParamStr = arg.toString();
						}
					} else {
						msgParamStr = arg.toString();
					}
				} else {
					msgParamStr = "null";
				}

				debug(input.getName() + " = [ " + msgParamStr + " ]");

			}
			// String arguments are converted to the parameter's schema type; anything else,
			// including null and arrays, is passed to Axis unchanged.
			if (arg instanceof String) {
				try {
					inputs.add(getParamData(call, input, (String) arg));
				} catch (Exception e) {
					throw new SalesforceExecuteSOAPMethodException(operationName, e);
				}
			} else {
				inputs.add(arg);
				continue;
			}
		}
		return new Pair<List<Object>,String>(inputs,outputName);
	}

	/**
	 * For a base schema type the string is parsed by the simple deserializer Axis has registered
	 * for the parameter's XSI type; for any other type the string is returned as is. A base type
	 * whose deserializer is not a SimpleDeserializer ends in the exception.
	 */
	private Object getParamData(AxisCall c, Parameter p, String arg)
			throws Exception {
		QName paramType = Utils.getXSIType(p);
		TypeEntry type = p.getType();
		if (type instanceof BaseType && ((BaseType) type).isBaseType()) {
			DeserializerFactory factory = c
					.getTypeMapping().getDeserializer(paramType);
			Deserializer deserializer = factory
					.getDeserializerAs("Axis SAX Mechanism");

			if (deserializer instanceof SimpleDeserializer) {
				return ((SimpleDeserializer) deserializer).makeValue(arg);
			}
		} else if (arg instanceof String) {
			return arg;
		}

		throw new Exception("Not know how to convert '" + arg + "' into " + c);
	}

	private void setCallInfo(AxisCall call,int timeout, OperationParse operationParse) {
		call.setOperation(QName.valueOf(operationParse.portName),
				QName.valueOf(operationParse.operationName));
		String paramInvokeTimeoutStr = null ;
		int paramInvokeTimeout = 0;
		// An activity timeout other than -1 always wins. With -1, a positive
		// "com.tibco.plugin.salesforce.invoke.timeout" plugin property is used, and a missing,
		// empty, non-numeric, zero or negative property, or a failed lookup, gives 15000. Example:
		// -1 with property "30000" gives 30000, while 5000 gives 5000 whatever the property.
		Integer timeoutValue = 15000;
		try{
			paramInvokeTimeoutStr = PluginProperties.getProperty("com.tibco.plugin.salesforce.invoke.timeout");
			if(!"".equals(paramInvokeTimeoutStr) && paramInvokeTimeoutStr != null){
				try{
					paramInvokeTimeout = Integer.valueOf(paramInvokeTimeoutStr);
					if(paramInvokeTimeout > 0){
						//timeout ==-1 activity has no setting timeout value.
						timeoutValue = (timeout == -1)?paramInvokeTimeout:timeout;
					}else{
						timeoutValue = (timeout == -1)?15000:timeout;
					}
				}catch(NumberFormatException ne){
					timeoutValue = (timeout == -1)?15000:timeout;
				}
			}else timeoutValue = (timeout == -1)?15000:timeout;
		}catch(Exception e){
			timeoutValue = (timeout == -1)?15000:timeout;
		}
		call.setTimeout(timeoutValue);
		LogUtil.trace("BW-Salesforce-200086",timeoutValue.toString());
		call.setProperty(
				"DeserializeCurrentElement",
				Boolean.TRUE);
		
		//setting proxy informations.
		if(proxyCache.isEmpty())
			fetchPluginProperty(sfProxySets,httpProxySets);
		if(null != proxyCache.get(httpProxySets[0]) && !"".equals(proxyCache.get(httpProxySets[0]))){
			for(String name:httpProxySets){
				AxisProperties.setProperty(name, proxyCache.get(name));
			}
		}
		// The proxy trace is written only when Axis holds a non-empty proxy host, whether this
		// invoker set it or not.
		if(null != AxisProperties.getProperty(httpProxySets[0]) && !"".endsWith(AxisProperties.getProperty(httpProxySets[0])))
		LogUtil.trace("BW-Salesforce-200093",AxisProperties.getProperty(httpProxySets[0]),
				AxisProperties.getProperty(httpProxySets[1]),AxisProperties.getProperty(httpProxySets[2]),
				// the proxy password is masked in the trace
				AxisProperties.getProperty(httpProxySets[3]) == null ? null : "********",
				AxisProperties.getProperty(httpProxySets[4]));
	}

	/**
	 * Plugin property names read for the proxy; entry i maps to entry i of httpProxySets, so both
	 * arrays keep the same length and order (host, port, user, password, timeout), which the trace
	 * in setCallInfo reads by position.
	 */
	public final String[] sfProxySets = new String[]{
		"com.tibco.plugin.salesforce.proxyHost",
		"com.tibco.plugin.salesforce.proxyPort",
		"com.tibco.plugin.salesforce.proxyUser",
		"com.tibco.plugin.salesforce.proxyPwd",
		"com.tibco.plugin.salesforce.proxyTimeout"
	};

	/**
	 * Target Axis property names, in the same order as sfProxySets; index 0, the host, decides
	 * whether any proxy setting is applied.
	 */
	public final String[] httpProxySets = new String[]{
		"http.proxyHost",
		"http.proxyPort",
		"http.proxyUser",
		"http.proxyPassword",
		"http.timeout"
	};
	/**
	 * Does nothing when the arrays differ in length. If reading a plugin property throws, every
	 * entry is reread from JVM system properties under the same plugin names, overwriting what was
	 * already cached.
	 */
	private void fetchPluginProperty(String[] sfargs,String[] httpargs){
		if(sfargs.length == httpargs.length){
			String value = null;
			synchronized(proxyCache){
				try{
					for(int i=0;i< sfargs.length;i++){
						value = PluginProperties.getProperty(sfargs[i]);
						if(null == value) value ="";
						proxyCache.put(httpargs[i], value);

					}
				}catch(Exception ex){
					for(int j=0;j< sfargs.length;j++){
						value = System.getProperty(sfargs[j]);
						if(null == value) value ="";
						proxyCache.put(httpargs[j], value);
					}
				}
			}
		}
	}

}
