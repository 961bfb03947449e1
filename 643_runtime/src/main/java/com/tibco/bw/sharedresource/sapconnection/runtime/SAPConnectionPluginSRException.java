/*
 * Checked fault thrown when the SAP connection shared resource cannot be created or started; it
 * carries a localized message and optionally the underlying cause.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SAPConnectionPluginSRException extends SharedResourceLifeCycleFault {
	
	private static final long serialVersionUID = 2636520260592532723L;

	public SAPConnectionPluginSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public SAPConnectionPluginSRException(LocalizedMessage message) {
		super(message);
	}

}
