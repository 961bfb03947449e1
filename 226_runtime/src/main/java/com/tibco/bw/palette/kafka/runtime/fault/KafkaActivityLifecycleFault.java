/*
 * Fault type that carries only a message string, passed straight to ActivityLifecycleFault.
 */
package com.tibco.bw.palette.kafka.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class KafkaActivityLifecycleFault extends ActivityLifecycleFault {
	private static final long serialVersionUID = 6098514979064369160L;

	public KafkaActivityLifecycleFault(String message) {
		super(message);
	}

}
