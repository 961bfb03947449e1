/*
 * Wraps an error raised by a Salesforce event source as an event source fault; both constructors
 * pass their arguments straight to the superclass.
 */
package com.tibco.bw.palette.salesforce.runtime.exceptions;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SalesforceEventSourceFault extends EventSourceFault {
	
	private static final long serialVersionUID = 1L;
	
	public <N> SalesforceEventSourceFault(EventSourceContext<N> sourceContxt, Throwable error){
		super(sourceContxt, error);
	}
	
	public <N> SalesforceEventSourceFault(EventSourceContext<N> sourceContxt, LocalizedMessage msg, Throwable error){
		super(sourceContxt, msg, error);
	}

}
