/*
 * Lifecycle fault with a localized message and optional cause; the factory's create uses the
 * two-argument form to wrap a ResourceException.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class DrariRexPluginSRException extends SharedResourceLifeCycleFault {
	
	private static final long serialVersionUID = 2636520260592532723L;

	public DrariRexPluginSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public DrariRexPluginSRException(LocalizedMessage message) {
		super(message);

	}

}
