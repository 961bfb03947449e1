package com.tibco.bw.palette.smpp.runtime.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Fault wrapper used for all activity lifecycle faults
 * 
 *
 */
public class SmppActivityLifeCycleFault extends ActivityLifecycleFault
{
	private static final long serialVersionUID = -3746995279092418264L;

	/**
	 * Construct with a throwable as cause..
	 * 
	 * @param t
	 *            the cause of this exception
	 */
	public SmppActivityLifeCycleFault(Throwable t) {
		super(t);
	}


	/**
	 * For faults built from a localized message alone, with no underlying cause to wrap.
	 */
	public SmppActivityLifeCycleFault(LocalizedMessage message)
	{
		super(message);
	}
	


}
