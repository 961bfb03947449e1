/*
 * Fault thrown to the caller when an event is raised before initialization or with an object of
 * the wrong declared type; it carries no cause.
 */
package com.tibco.bw.palette.shared.java.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JavaEventSourceIllegalOperationFault extends EventSourceFault
{

    public <N> JavaEventSourceIllegalOperationFault(EventSourceContext<N> eventSourceContext,
            LocalizedMessage localizedMessage)
    {
        super(eventSourceContext, localizedMessage);
    }

}
