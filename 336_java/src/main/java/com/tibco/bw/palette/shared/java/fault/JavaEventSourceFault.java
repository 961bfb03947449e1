/*
 * Fault that wraps a throwable raised while producing a Java event; the starter hands it to the
 * event source rather than throwing it.
 */
package com.tibco.bw.palette.shared.java.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JavaEventSourceFault extends EventSourceFault
{

    public <N> JavaEventSourceFault(EventSourceContext<N> eventSourceContext, LocalizedMessage localizedMessage,
            Throwable throwable)
    {
        super(eventSourceContext, localizedMessage, throwable);
    }

}
