package com.tibco.bw.palette.salesforce.composite.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

/**
 * Base of the composite activities' faults: the message of the bundle, filled with the data, under
 * the given code.
 */
public class SalesforceCompositeActivityBaseException extends ActivityFault
{

	private static final long serialVersionUID = 1L;

	public <N> SalesforceCompositeActivityBaseException(ActivityContext<N> activityContext, Integer code, BundleMessage message, Object[] data)
	{
		super(activityContext, createLocalizedMessage(message, data));
		this.code = String.valueOf(code);
	}
}
