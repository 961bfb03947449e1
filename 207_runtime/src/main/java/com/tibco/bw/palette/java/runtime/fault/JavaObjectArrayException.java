package com.tibco.bw.palette.java.runtime.fault;

/**
 * Checked exception for Java object array handling.
 * 
 */
public class JavaObjectArrayException extends Exception{
	/**
	 * A plain checked exception, not an ActivityFault, so it carries no fault data.
	 */
	private static final long serialVersionUID = 1L;

	public JavaObjectArrayException(String msg) {
		super(msg);
	}
}
