/*
 * Event source fault for signal-in events, keeping a cause and a localized message, whose fault
 * element name falls back to a fixed qualified name.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class SignalInEventException extends EventSourceFault {

	private static final long serialVersionUID = 1095960987075614363L;

	public <N>SignalInEventException(EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage, Throwable cause) 
	{
		super(eventSourceContext, localizedMessage, cause);
	}


    @Override
    public QName getFaultElementQName() {
        // Uses the inherited mFaultQName when it is set; otherwise a new default QName is built on
        // each call.
        if (mFaultQName == null) {
        	return new QName("http://tns.tibco.com/bw/fault",
        				     "SignalInEventException");
        } else {
        	return this.mFaultQName;
        }
    }
}
