/*
 * Checked exception that carries only a message.
 */
package com.tibco.bw.palette.ejb.runtime.fault;

public class JavaObjectArrayException extends Exception {

	private static final long serialVersionUID = 1L;

	public JavaObjectArrayException(String msg) {
		super(msg);
	}
}
