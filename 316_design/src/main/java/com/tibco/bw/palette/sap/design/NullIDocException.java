/*
 * Checked exception that carries a message and, in the second constructor, an underlying cause.
 */
package com.tibco.bw.palette.sap.design;

public class NullIDocException extends Exception {

	private static final long serialVersionUID = -7621705761590800474L;

	public NullIDocException(String msg) {
		super(msg);
	}

	public NullIDocException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
