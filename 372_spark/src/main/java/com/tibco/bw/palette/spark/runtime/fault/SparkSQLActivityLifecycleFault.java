/*
 * Lifecycle fault that carries only a text message, which is passed unchanged to
 * ActivityLifecycleFault.
 */
package com.tibco.bw.palette.spark.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class SparkSQLActivityLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = 6098514979064369160L;

	public SparkSQLActivityLifecycleFault(String message) {
		super(message);
	}

}
