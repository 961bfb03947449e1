/*
 * Thrown by FTLPublisherActivity.init when the publisher cannot be created; unlike the activity
 * faults it takes no activity context, only a message and cause.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.publisher;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLPublisherActivityLifecycleFault extends ActivityLifecycleFault
{
	
	private static final long serialVersionUID = 620L;

	public FTLPublisherActivityLifecycleFault(LocalizedMessage localizedmessage, Throwable e)
	{
		super(localizedmessage, e); 
	}

}
