/*
 * Signals a lifecycle failure of the OData shared resource, carrying a localized message and
 * optionally the underlying cause.
 */
package com.tibco.bw.sharedresource.odata.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class ODataSRException extends SharedResourceLifeCycleFault {
	
	private static final long serialVersionUID = 1L;

	public ODataSRException(LocalizedMessage message, Throwable cause) {
		super(message, cause);
	}

	public ODataSRException(LocalizedMessage message) {
		super(message);
	}

}
