/*
 * Wraps a GetMessagesEventContext as a serializable activity resource so the context can be
 * fetched again through getEventContext; releasing the resource calls the context's release.
 */
package com.tibco.bw.palette.kafka.runtime;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

public class GetMessagesActivityResource extends SerializableActivityResource
{
	private GetMessagesEventContext context;

	public GetMessagesActivityResource(GetMessagesEventContext context)
	{
		super(context);
		this.context = context;
	}

	public GetMessagesEventContext getEventContext()
	{
		return context;
	}

	public void release(boolean isNormalTermination) throws ActivityResourceFault
	{
		context.release();
	}
}
