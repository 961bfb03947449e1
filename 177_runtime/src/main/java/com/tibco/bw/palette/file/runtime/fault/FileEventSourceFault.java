/*
 * Event source fault that always carries a cause, passing the context, localized message and
 * throwable straight to EventSourceFault.
 */
package com.tibco.bw.palette.file.runtime.fault;

import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

public class FileEventSourceFault extends EventSourceFault {
	/**
	 * Fixed serial version for this exception's serialized form.
	 */
	private static final long serialVersionUID = 1L;

	public <N> FileEventSourceFault(
			EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(eventSourceContext, localizedMessage, cause);
	}

}
