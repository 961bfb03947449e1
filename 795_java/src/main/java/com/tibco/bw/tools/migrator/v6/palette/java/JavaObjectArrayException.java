/*
 * Checked, message-only exception raised by populateParamTypes for arrays of user classes.
 */
package com.tibco.bw.tools.migrator.v6.palette.java;

public class JavaObjectArrayException extends Exception {
private static final long serialVersionUID = 1L;

	public JavaObjectArrayException(String msg){
		super(msg);
	}
}
