/*
 * Fault for XML transform failures, with three constructors. The first takes an error code and
 * message, the second a localized message with its cause, and the third a localized message alone.
 * Only the fault element name is overridden; building the fault data is left to the base class.
 */
package com.tibco.bw.palette.xml.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class XMLTransformException extends ActivityFault {
	private static final long serialVersionUID = 8560199057076980678L;

	public <N> XMLTransformException(ActivityContext<N> activityContext, String errorCode, String message) {
		super(activityContext, errorCode, message);
	}

	public <N> XMLTransformException(ActivityContext<N> activityContext, LocalizedMessage msg, Throwable ex) {
		super(activityContext, msg, ex);
	}

	public <N> XMLTransformException(ActivityContext<N> activityContext, LocalizedMessage msg) {
		super(activityContext, msg);
	}

	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/xml/5.0/xmlExceptions",
				"XMLTransformException");
	}
}
