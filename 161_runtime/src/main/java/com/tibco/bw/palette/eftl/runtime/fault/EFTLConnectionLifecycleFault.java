/*
 * A lifecycle fault carrying a numeric code as text, a detail message and a cause.
 */
package com.tibco.bw.palette.eftl.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class EFTLConnectionLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = -2031882213502987148L;
	String messageCode = null;

	public EFTLConnectionLifecycleFault(int messageCode, String detailedMessage, Throwable localizedMessage) {
		// Despite its name, the third argument is the Throwable cause.
		super(String.valueOf(messageCode),detailedMessage, localizedMessage);
	}

}
