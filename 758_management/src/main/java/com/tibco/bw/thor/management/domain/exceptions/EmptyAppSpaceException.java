package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;

/**
 * There is no no-arg constructor, so every instance has text or the appnodes-not-found message,
 * with args holding the appspace name.
 */
public class EmptyAppSpaceException extends BaseException {

	private static final long serialVersionUID = -7818541465973411599L;

	public EmptyAppSpaceException(String msgTxt) {
		super(msgTxt);
	}

	public EmptyAppSpaceException(String msgText, Throwable cause) {
		super(msgText, cause);
	}

	/**
	 * Constructor for EmptyAppSpaceException.
	 * 
	 * @param args
	 *            Object[]- passing appspace name
	 */
	public EmptyAppSpaceException(Object[] args) {
		super(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, args);
	}

	/**
	 * Constructor for EmptyAppSpaceException.
	 * 
	 * 
	 * @param args
	 *            Object[]- passing appspace name
	 * @param cause
	 *            the Throwable instance
	 */
	public EmptyAppSpaceException(Object[] args, Throwable cause) {
		super(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, args, cause);
	}

}
