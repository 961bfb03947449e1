/*
 * Carries localized lifecycle errors for the connection resource, with or without a cause; the
 * resource and its factory throw it to report failures in decryption, pool setup and startup.
 */
package com.tibco.bw.sharedresource.snowflake.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JdbcException extends SharedResourceLifeCycleFault {
	private static final long serialVersionUID = -4708853625480949519L;


	public JdbcException(final LocalizedMessage message, final Throwable e) {
		
		super(message, e);
	}


	public JdbcException(final LocalizedMessage message) {
		super(message);
	}

}
