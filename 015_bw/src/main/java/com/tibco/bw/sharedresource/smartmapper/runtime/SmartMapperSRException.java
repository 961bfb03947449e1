/*
 * A SharedResourceLifeCycleFault carrying a localized message and optionally a cause; both
 * factories throw it from create to wrap build failures.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SmartMapperSRException extends SharedResourceLifeCycleFault {

	public SmartMapperSRException(LocalizedMessage msg, Throwable cause) {
		super(msg, cause);
	}
	
	public SmartMapperSRException(LocalizedMessage msg) {
		super(msg);
	}
}
