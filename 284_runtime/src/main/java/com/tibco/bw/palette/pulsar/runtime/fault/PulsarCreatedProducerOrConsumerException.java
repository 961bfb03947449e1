/*
 * Activity fault that can be raised from either an activity context or an event source context,
 * with a string or int id and an optional cause. Int ids are turned into strings with
 * String.valueOf, so id 12 becomes code "12". buildFault takes the element from the inherited
 * createFaultMessageElement and stores it with setData.
 */
package com.tibco.bw.palette.pulsar.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class PulsarCreatedProducerOrConsumerException extends ActivityFault
{
	private static final long serialVersionUID = 1L;

	public <N> PulsarCreatedProducerOrConsumerException(ActivityContext<N> activityContext, String bundleMessageId, String message)
	{
		super(activityContext, bundleMessageId, message);
	}

	public <N> PulsarCreatedProducerOrConsumerException(EventSourceContext<N> eventSourceContext, String bundleMessageId, String message)
	{
		super(eventSourceContext, bundleMessageId, message);
	}

	public <N> PulsarCreatedProducerOrConsumerException(ActivityContext<N> activityContext, int bundleMessageId, String message, Throwable t)
	{
		super(activityContext, String.valueOf(bundleMessageId), message, t);
	}

	public <N> PulsarCreatedProducerOrConsumerException(ActivityContext<N> activityContext, int bundleMessageId, String message)
	{
		super(activityContext, String.valueOf(bundleMessageId), message);
	}

	public <N> PulsarCreatedProducerOrConsumerException(EventSourceContext<N> eventSourceContext, int bundleMessageId, String message, Throwable t)
	{
		super(eventSourceContext, String.valueOf(bundleMessageId), message, t);
	}

	public QName getFaultElementQName()
	{
		// The local name is PulsarCreatedProducerException for every instance, whatever the
		// constructor or context, and a new QName is made on each call.
		return new QName("http://schemas.tibco.com/bw/plugins/pulsar/PulsarExceptions", "PulsarCreatedProducerException");
	}

	public <N> void buildFault(ProcessingContext<N> pcx)
	{
		N PulsarPluginException = createFaultMessageElement(pcx);
		setData(PulsarPluginException);
	}
}
