/*
 * Carries a localized message, optionally with the causing exception, for failures during create,
 * start and pool setup.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * LifeCycle Exception when start/stop SapHanaDbJdbc Shared Resource.
 */
public class JdbcException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = -2229549981492424491L;

	public JdbcException(LocalizedMessage msg, Throwable e) {
		super(msg, e);
	}

	public JdbcException(LocalizedMessage msg) {
		super(msg);
	}

}
