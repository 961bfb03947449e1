/*
 * Checked exception with no message or state of its own.
 */
package com.tibco.bw.palette.as400.runtime.exception;

public class SharedMessageNotMatchedException extends Exception {

	private static final long serialVersionUID = 4253380103627907204L;

}
