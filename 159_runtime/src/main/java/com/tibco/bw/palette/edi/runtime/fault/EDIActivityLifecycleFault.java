/*
 * Lifecycle fault for EDI activities that only forwards its message text to ActivityLifecycleFault
 * and adds no state of its own.
 */
package com.tibco.bw.palette.edi.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class EDIActivityLifecycleFault  extends ActivityLifecycleFault{

	private static final long serialVersionUID = 6098514979064369160L;

	public EDIActivityLifecycleFault(String message) {
		super(message);
	}

}
