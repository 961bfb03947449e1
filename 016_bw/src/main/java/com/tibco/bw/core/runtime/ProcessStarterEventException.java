/*
 * Event source fault for process starter events, keeping a cause and a localized message, whose
 * fault element name falls back to a fixed qualified name.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ProcessStarterEventException extends EventSourceFault {

	private static final long serialVersionUID = 648816194339335399L;

	public <N>ProcessStarterEventException(EventSourceContext<N> eventSourceContext,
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
        	"ProcessStarterEventException");
        } else {
        	return this.mFaultQName;
        }
    }
}
