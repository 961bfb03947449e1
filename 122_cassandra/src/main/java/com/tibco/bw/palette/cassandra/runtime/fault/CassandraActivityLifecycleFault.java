/*
 * Lifecycle fault for the Cassandra palette that carries only a message, handed unchanged to
 * ActivityLifecycleFault.
 */
package com.tibco.bw.palette.cassandra.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class CassandraActivityLifecycleFault extends ActivityLifecycleFault{

	private static final long serialVersionUID = 6098514979064369160L;

	public CassandraActivityLifecycleFault(String message) {
		super(message);
	}

}
