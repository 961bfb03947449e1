/*
 * Abstract ActivityFault for Pulsar activities that leaves each subclass to name its fault element
 * and build the fault data. Each constructor turns its code into a string and passes context, code
 * and message on to ActivityFault, with the cause where one is given.
 */
package com.tibco.bw.palette.pulsar.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public abstract class PulsarActivityBaseException extends ActivityFault
{
	private static final long serialVersionUID = -5440789397181042804L;

	public <N> PulsarActivityBaseException(ActivityContext<N> activityContext, Integer bundleMessageId, BundleMessage bundleMessage)
	{
		// The message comes from the bundle message with no arguments, and the Integer id must not
		// be null because toString is called on it.
		super(activityContext, bundleMessageId.toString(), ActivityFault.createLocalizedMessage(bundleMessage, new Object[0]).toString());
	}

	public <N> PulsarActivityBaseException(ActivityContext<N> activityContext, Integer bundleMessageId, String message, String asStauts)
	{
		super(activityContext, bundleMessageId.toString(), message);
	}

	public <N> PulsarActivityBaseException(ActivityContext<N> activityContext, int code, String message, Throwable t)
	{
		super(activityContext, String.valueOf(code), message, t);
	}

	public <N> PulsarActivityBaseException(ActivityContext<N> activityContext, String message)
	{
		super(activityContext, message);
	}

	public abstract <N> void buildFault(ProcessingContext<N> pcx);

	public abstract QName getFaultElementQName();
}
