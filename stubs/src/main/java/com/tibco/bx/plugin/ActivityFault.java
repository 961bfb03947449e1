// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

import javax.xml.namespace.QName;

/** A fault that an extension gives the engine: its cause, the fault element's name and data. */
public class ActivityFault extends Exception {

	private static final long serialVersionUID = 1L;

	private final QName faultQName;

	private final transient Object faultData;

	public ActivityFault(Throwable cause, QName faultQName, Object faultData) {
		super(cause != null ? cause.getMessage() : null, cause);
		this.faultQName = faultQName;
		this.faultData = faultData;
	}

	public QName getFaultQName() {
		return faultQName;
	}

	public Object getFaultData() {
		return faultData;
	}
}
