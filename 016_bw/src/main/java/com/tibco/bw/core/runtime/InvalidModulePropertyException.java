/*
 * Core exception for an invalid module property, carrying only a localized message and no cause.
 */
package com.tibco.bw.core.runtime;

import com.tibco.neo.localized.LocalizedMessage;

public class InvalidModulePropertyException extends BWCoreException {

	private static final long serialVersionUID = -8677244519299889444L;

	public InvalidModulePropertyException(LocalizedMessage locMsg) {
	    super(locMsg);
	}
}
