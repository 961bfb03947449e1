/*
 * Event source fault for signal-in output validation failures, built from either a localized
 * message or a plain string and carrying no cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class SignalInOutputValidationException extends
	EventSourceFault {

	private static final long serialVersionUID = 1L;

	public <N>SignalInOutputValidationException(EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage) 
	{
		super(eventSourceContext, localizedMessage);
	}

	public <N>SignalInOutputValidationException(EventSourceContext<N> eventSourceContext,
			String message) 
	{
		super(eventSourceContext, message);
	}


    @Override
    public QName getFaultElementQName() {
        // Always returns a fresh fixed QName and ignores any inherited fault name.
        return new QName("http://tns.tibco.com/bw/fault", "SignalInOutputValidationException");
    }

}
