/*
 * Lifecycle fault for SAP activities; the superclass stores the int code in its string form,
 * together with the message and cause.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class SAPActivityLifecycleFault extends ActivityLifecycleFault {
	private static final long serialVersionUID = 981765639744946312L;

	public SAPActivityLifecycleFault(int code, String message, Throwable cause)
	{
		super(String.valueOf(code),message,cause);
	}
}
