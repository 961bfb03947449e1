/*
 * Checked exception that carries only an error message.
 */
package com.tibco.bw.tools.install.task;

class SetupException extends Exception { 
	private static final long serialVersionUID = 1L;

	public SetupException(String errorMsg) {
		super(errorMsg);
	}
	
}
