package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.neo.exception.BaseException;

/**
 * The agent is already registered with the domain or AppSpace.
 */
public class DuplicateAgentException extends BaseException {

	private static final long serialVersionUID = 1L;
}
