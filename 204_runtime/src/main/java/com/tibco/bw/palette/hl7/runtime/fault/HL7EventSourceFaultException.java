/*
 * Turns HL7 event source errors into an EventSourceFault, handing the event source context, a
 * localized message and, when there is one, the underlying throwable directly to the superclass
 * constructor.
 */
package com.tibco.bw.palette.hl7.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * This class of Exception is used for dealing with HL7 EventSource errors.
 */
public class HL7EventSourceFaultException extends EventSourceFault {
    private static final long serialVersionUID = 1L;

    /**
     * Use this form when another throwable caused the fault, so it is passed on with the message.
     */
    public <N> HL7EventSourceFaultException(EventSourceContext<N> eventSourceContext,
                                            LocalizedMessage localizedMessage,
                                            Throwable cause) {
        super(eventSourceContext, localizedMessage, cause);
    }

    /**
     * Use this form when no underlying throwable exists.
     */
    public <N> HL7EventSourceFaultException(EventSourceContext<N> eventSourceContext,
                                            LocalizedMessage localizedMessage) {
        super(eventSourceContext, localizedMessage);
    }
}
