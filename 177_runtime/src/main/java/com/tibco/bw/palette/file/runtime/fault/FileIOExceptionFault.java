/*
 * An activity fault reported as FileIOException in the file exceptions namespace, built from
 * either an activity context or an event source context. Its constructors only forward to
 * ActivityFault, with a code and message, a localized message, or a localized message plus cause.
 * No buildFault is defined here, so the fault content is left to ActivityFault.
 */
package com.tibco.bw.palette.file.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class FileIOExceptionFault extends ActivityFault {
	public <N> FileIOExceptionFault(ActivityContext<N> activityContext,
			String code, String message) {
		super(activityContext, code, message);
	}

	public <N> FileIOExceptionFault(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable throwable) {
		super(activityContext, localizedMessage, throwable);
	}

	/**
	 * Lets event sources raise the same fault type as activities, with the underlying throwable
	 * kept as the cause.
	 */
	public <N> FileIOExceptionFault(EventSourceContext<N> eventSourceContext,
			LocalizedMessage localizedMessage, Throwable throwable) {
		super(eventSourceContext, localizedMessage, throwable);
	}

	public <N> FileIOExceptionFault(EventSourceContext<N> eventSourceContext,
			String code, String message) {
		super(eventSourceContext, code, message);
	}

	public <N> FileIOExceptionFault(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage);
	}

	/**
	 * Same namespace as the other file faults; only the local name differs.
	 */
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/file/5.0/fileExceptions",
				"FileIOException");
	}
}
