/*
 * Lifecycle fault for the Pulsar palette that passes its code straight to ActivityLifecycleFault
 * and adds no state.
 */
package com.tibco.bw.palette.pulsar.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class PulsarActivityLifecycleFault extends ActivityLifecycleFault
{
	private static final long serialVersionUID = 6098514979064369160L;

	public PulsarActivityLifecycleFault(String code)
	{
		super(code);
	}
}
