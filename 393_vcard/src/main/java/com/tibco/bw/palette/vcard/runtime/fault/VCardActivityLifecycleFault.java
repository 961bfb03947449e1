/*
 * Checked lifecycle fault for the vCard palette; it passes only a message string to
 * ActivityLifecycleFault.
 */
package com.tibco.bw.palette.vcard.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

@SuppressWarnings("serial")
public class VCardActivityLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 6098514979064369160L;

	public VCardActivityLifecycleFault(String message) {
		super(message);
	}
}
