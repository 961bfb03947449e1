/*
 * Shared-resource lifecycle fault for the TID manager, carrying a localized message and optionally
 * its cause; both constructors pass their arguments straight to SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SAPTIDmanagerPluginSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 2636520260592532723L;

	public SAPTIDmanagerPluginSRException(LocalizedMessage localizedMessage, Throwable e) {
		super(localizedMessage, e);
	}

    public SAPTIDmanagerPluginSRException(LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}

}
