/*
 * Lifecycle fault for this palette that carries only a text message, passed unchanged to the
 * ActivityLifecycleFault constructor.
 */
package com.tibco.bw.palette.jsoncompare.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class JSONCompareActivityLifecycleFault  extends ActivityLifecycleFault {
	private static final long serialVersionUID = 6098514979064369160L;

	public JSONCompareActivityLifecycleFault(String message) {
	      super(message);
	}
}
