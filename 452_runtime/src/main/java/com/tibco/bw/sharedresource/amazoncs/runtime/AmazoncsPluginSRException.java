package com.tibco.bw.sharedresource.amazoncs.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Fault of the AWS connection: its client could not be made.
 */
public class AmazoncsPluginSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 1L;

	public AmazoncsPluginSRException(LocalizedMessage errorLocalizedMessage) {
		super(errorLocalizedMessage);
	}
}
