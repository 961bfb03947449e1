// Stand-in for the copybook library's control values (not served): a control value that cannot be matched.
package com.tibco.copybook.controlvalues;

public class ControlValueMatcherException extends Exception {

	private static final long serialVersionUID = 1L;

	public ControlValueMatcherException(Throwable cause) {
		super(cause);
	}
}
