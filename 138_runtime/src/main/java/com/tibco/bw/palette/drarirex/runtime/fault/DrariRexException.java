/*
 * Checked exception carrying only a message text, with no code or cause.
 */
package com.tibco.bw.palette.drarirex.runtime.fault;

public class DrariRexException extends Exception {

	private static final long serialVersionUID = 6846304402655855684L;

	public DrariRexException(String msg) {
		super(msg);
	}

}
