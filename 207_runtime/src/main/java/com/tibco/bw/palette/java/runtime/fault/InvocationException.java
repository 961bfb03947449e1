/*
 * Carries the failed method's name, the exception's class name and the exception's message
 * alongside the standard activity fault, and writes them as child elements of the fault data.
 * Every constructor takes these three values. Callers must call buildFault with the process's XML
 * context before the fault holds any data.
 */
package com.tibco.bw.palette.java.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Fault carrying the method name and the exception details of a failed invocation.
 * 
 */
public class InvocationException extends ActivityFault{
	private static final long serialVersionUID = -5548888669720889609L;
	
	private String methodName;
	private String exceptionClassName;
	private String exceptionMessage;
	private static final String METHOD_NAME_ELEMENT = "methodName";
	private static final String EXCEPTION_CLASS_NAME_ELEMENT = "exceptionClassName";
	private static final String EXCEPTION_MESSAGE_ELEMENT = "exceptionMessage";


	/**
	 * Stores the three invocation details as given; null values are accepted and later produce
	 * empty elements.
	 */
	public <N> InvocationException(ActivityContext<N>  activityContext, String code, String message,  String methodname, String exceptionname, String exceptionmessage) {
		super(activityContext, code, message);
		this.methodName = methodname;
		this.exceptionClassName = exceptionname;
		this.exceptionMessage = exceptionmessage;
	}
	
	/**
	 * The message and details are joined with no separator, so "Call failed" and ": timeout" give
	 * "Call failed: timeout".
	 */
	public <N> InvocationException(ActivityContext<N>  activityContext, String code, final String message, String details, String methodname, String exceptionname, String exceptionmessage) {
		super(activityContext, code, message + details);
		this.methodName = methodname;
		this.exceptionClassName = exceptionname;
		this.exceptionMessage = exceptionmessage;
	}

	public <N> InvocationException(ActivityContext<N>  activityContext, LocalizedMessage locMsg, Throwable err,   String methodname, String exceptionname, String exceptionmessage) {
		super(activityContext, locMsg, err);
		this.methodName = methodname;
		this.exceptionClassName = exceptionname;
		this.exceptionMessage = exceptionmessage;
	}
	
	/**
	 * A new QName is built on each call; its namespace is the same one the other faults in this
	 * package use.
	 */
	public QName getFaultElementQName() {
		return new QName("http://www.example.org/JavaExceptions", "InvocationException");
	}

	/**
	 * Creates the fault message element, fills it with the invocation details, then stores it as
	 * the fault's data; nothing is stored until this runs.
	 */
	public <N> void buildFault(ProcessingContext<N> pcx) {
        N faultData = createFaultMessageElement(pcx);
        setErrorDetails(pcx, faultData);
        setData(faultData);

	}
	/**
	 * Always appends exactly three children in the order methodName, exceptionClassName,
	 * exceptionMessage, each in no namespace. A null field leaves its element present but empty,
	 * so readers can rely on all three existing.
	 */
	private <N> void setErrorDetails(ProcessingContext<N> pcx, N faultData) {
		
		MutableModel<N> model = pcx.getMutableContext().getModel();
	    NodeFactory<N> factory = model.getFactory(faultData);
	    N methodNameElement = factory.createElement("", METHOD_NAME_ELEMENT, ""); 
	    
	    if (methodName != null) {
		    N methodNameText = factory.createText(methodName);
		    model.appendChild(methodNameElement, methodNameText);
	    }
	    model.appendChild(faultData, methodNameElement);
	    
	    N exceptionClassNameElement = factory.createElement("", EXCEPTION_CLASS_NAME_ELEMENT, ""); 
	    if (exceptionClassName != null) {
		    N exceptionClassNameText = factory.createText(exceptionClassName);
		    model.appendChild(exceptionClassNameElement, exceptionClassNameText);
	    }
	    model.appendChild(faultData, exceptionClassNameElement);
	    
	    N exceptionMessageElement = factory.createElement("", EXCEPTION_MESSAGE_ELEMENT, ""); 
	    if (exceptionMessage != null) {
		    N exceptionMessageText = factory.createText(exceptionMessage);
		    model.appendChild(exceptionMessageElement, exceptionMessageText);
	    }
	    model.appendChild(faultData, exceptionMessageElement);
	}
}
