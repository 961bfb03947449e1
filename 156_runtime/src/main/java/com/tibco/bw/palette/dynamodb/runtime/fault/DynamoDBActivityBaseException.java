package com.tibco.bw.palette.dynamodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * Base for this palette's activity faults. Subclasses name the fault element and fill in its XML
 * content.
 */
public abstract class DynamoDBActivityBaseException extends ActivityFault {

	private static final long serialVersionUID = 1L;

	/**
	 * The code becomes the fault's code text and the message is localized with no arguments.
	 */
	public <N> DynamoDBActivityBaseException(ActivityContext<N> activityContext, Integer code, BundleMessage bundleMessage) {
		super(activityContext, code.toString(),
				ActivityFault.createLocalizedMessage(bundleMessage, new Object[] {}).toString());
	}

	/**
	 * Subclasses write this fault's content into the processing context.
	 */
	public abstract <N> void buildFault(ProcessingContext<N> pcx);

	public abstract QName getFaultElementQName();
}
