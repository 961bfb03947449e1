/*
 * A checked exception for a duplicate AppSpace that extends plain Exception; it carries only text
 * and a cause, with no bundle message.
 */
package com.tibco.bw.thor.management.domain.exceptions;

public class DuplicateAppspaceException extends Exception {

	public DuplicateAppspaceException() {
		super();
	}

	public DuplicateAppspaceException(String msgTxt) {
		super(msgTxt);

	}

	public DuplicateAppspaceException(String msgTxt, Throwable e) {
		super(msgTxt, e);

	}

	public DuplicateAppspaceException(long errid, Throwable e) {
		super(e);

	}

}
