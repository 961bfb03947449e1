/*
 * Signals that a domain was not found, as a BaseException whose constructors mostly use the
 * BW6_ADMIN_DOMAIN_NOT_FOUND bundle message.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;

public class DomainNotFoundException extends BaseException {

	private static final long serialVersionUID = 7832116538134732314L;

	/**
	 * The single string is the domain name, wrapped as the only param of the not-found message,
	 * not free text. A caller who wants a custom text must use the string-and-cause constructor.
	 */
	public DomainNotFoundException(String domainname) {
		super(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[] { domainname });
	}

	/**
	 * @param string
	 * @param throwable
	 */
	public DomainNotFoundException(String string, Throwable throwable) {
		super(string, throwable);
	}

	public DomainNotFoundException(long errid, Throwable throwable) {
		super(throwable);
	}

	public DomainNotFoundException(Object[] params, Throwable throwable) {
		super(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, params, throwable);
	}

	/**
	 * Constructor for DomainNotFoundException.
	 * 
	 * @param params
	 *            Object[]
	 */
	public DomainNotFoundException(Object[] params) {
		super(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, params);
	}

	/**
	 * Constructor for DomainNotFoundException.
	 */
	public DomainNotFoundException() {
		super(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND);
	}

}
