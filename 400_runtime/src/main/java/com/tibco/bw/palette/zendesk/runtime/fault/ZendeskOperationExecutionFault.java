/*
 * Reports operation failures as an activity fault whose element is named ZendeskOperationException
 * in the plugin's exception namespace. The constructors only pass their arguments on to
 * ActivityFault. buildFault takes the element that the inherited createFaultMessageElement makes
 * from the processing context and stores it with setData.
 */
package com.tibco.bw.palette.zendesk.runtime.fault;

import com.tibco.bw.palette.zendesk.runtime.ZendeskConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * This class overrides the ActivityFault class for operation exceptions
 * 
 * 
 */

public class ZendeskOperationExecutionFault extends ActivityFault {

	private static final long serialVersionUID = -7538945835169511066L;

	/**
	 * Constructor- takes ActivityContext & string
	 */
	public <N> ZendeskOperationExecutionFault(ActivityContext<N> ctx, String msg) {
		super(ctx, msg);
	}

	/**
	 * Constructor - takes ActivityContext, error code & message
	 */
	public <N> ZendeskOperationExecutionFault(ActivityContext<N> ctx,
			String errorCode, String msg) {
		super(ctx, errorCode, msg);
	}

	/**
	 * Keeps the cause Throwable along with the error code and message.
	 */
	public <N> ZendeskOperationExecutionFault(ActivityContext<N> ctx,
			String errorCode, String msg, Throwable t) {
		super(ctx, errorCode, msg, t);
	}

	/**
	 * Constructor- takes ActivityContext, LocalizedMessage & Throwable
	 */
	public <N> ZendeskOperationExecutionFault(ActivityContext<N> ctx,
			LocalizedMessage msg, Throwable t) {
		super(ctx, msg, t);
	}

	/**
	 * QName of Fault Element
	 */
	public QName getFaultElementQName() {
		// A new QName is built on each call from two constants in ZendeskConstants.
		QName qName = new QName(ZendeskConstants.QNAME_NAMESPACE_URI_EXCEPTION,
				ZendeskConstants.QNAME_LOCALPART_OPERATION_EXCEPTION);
		return qName;
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setData(faultData);
	}

}
