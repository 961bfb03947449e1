/*
 * Signals that a machine agent cannot be reached, as a BaseException. Only the two params
 * constructors name a bundle message, BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING, with or without a
 * cause. The others carry free text, a cause, or nothing.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;

/**
 * This class provides error message when Agent states Not Reachable
 * 
 *
 */
public class BWAgentUnreachableException extends BaseException 
{
	private static final long serialVersionUID = -5219762108906485042L;

	public BWAgentUnreachableException() {

	}

	public BWAgentUnreachableException(String string) {
		super(string);
	}

	public BWAgentUnreachableException(String string, Throwable throwable) {
		super(string, throwable);
	}

	public BWAgentUnreachableException(long errid, Throwable throwable) {
		super(throwable);
	}
	
	/**
	 * @param params
	 * @param throwable
	 */
	public BWAgentUnreachableException(Object[] params, Throwable throwable) {
		// The params array and the cause are passed to BaseException along with the
		// agent-not-running bundle message.
		super(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING, params, throwable);
	}

	/**
	 * Constructor for BWAgentUnreachableException.
	 * 
	 * @param params
	 *            Object[]
	 */
	public BWAgentUnreachableException(Object[] params) {
		super(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING, params);
	}
	
	
	
}
