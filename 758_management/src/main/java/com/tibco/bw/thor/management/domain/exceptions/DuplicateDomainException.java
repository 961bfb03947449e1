/*
 * Signals that a domain already exists, as a BaseException. The two params constructors report
 * BW6_ADMIN_DOMAIN_ALREADY_PRESENT with the given params, with or without a cause. The others
 * carry free text, a cause, or nothing, and the no-argument form names no message at all.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;

public class DuplicateDomainException extends BaseException {

	private static final long serialVersionUID = -3901058769960039512L;

	public DuplicateDomainException() {

	}

	public DuplicateDomainException(String msgTxt) {
		super(msgTxt);
	}

	public DuplicateDomainException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public DuplicateDomainException(long errid, Throwable cause) {
		super(cause);
	}

	/**
	 * @param params
	 * @param throwable
	 */
	public DuplicateDomainException(Object[] params, Throwable throwable) {
		super(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_ALREADY_PRESENT, params, throwable);
	}

	/**
	 * Constructor for DuplicateDomainException.
	 * 
	 * @param params
	 *            Object[]
	 */
	public DuplicateDomainException(Object[] params) {
		super(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_ALREADY_PRESENT, params);
	}
}
