/*
 * Activity fault for the Pulsar palette that can be raised from an activity context or an event
 * source context, with string or int ids and an optional cause. Int ids pass through
 * String.valueOf, so 3 becomes "3".
 */
package com.tibco.bw.palette.pulsar.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class PulsarPluginException extends ActivityFault
{
	private static final long serialVersionUID = 1L;

	public <N> PulsarPluginException(ActivityContext<N> activityContext, String bundleMessageId, String message)
	{
		super(activityContext, bundleMessageId, message);
	}

	public <N> PulsarPluginException(EventSourceContext<N> eventSourceContext, String bundleMessageId, String message)
	{
		super(eventSourceContext, bundleMessageId, message);
	}

	public <N> PulsarPluginException(ActivityContext<N> activityContext, int bundleMessageId, String message, Throwable t)
	{
		super(activityContext, String.valueOf(bundleMessageId), message, t);
	}

	public <N> PulsarPluginException(ActivityContext<N> activityContext, int bundleMessageId, String message)
	{
		super(activityContext, String.valueOf(bundleMessageId), message);
	}

	public <N> PulsarPluginException(EventSourceContext<N> eventSourceContext, int bundleMessageId, String message, Throwable t)
	{
		super(eventSourceContext, String.valueOf(bundleMessageId), message, t);
	}

	public QName getFaultElementQName()
	{
		return new QName("http://schemas.tibco.com/bw/plugins/pulsar/PulsarExceptions", "PulsarPluginException");
	}

	/**
	 * Builds the fault message element with the inherited createFaultMessageElement and sets it as
	 * the fault's data; the QName above gives its name as PulsarPluginException in the plugin's
	 * exception namespace.
	 */
	public <N> void buildFault(ProcessingContext<N> pcx)
	{
		N PulsarPluginException = createFaultMessageElement(pcx);
		setData(PulsarPluginException);
	}
}
