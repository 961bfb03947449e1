/*
 * Fault for failures while rendering XML, built from an error code and message or from a localized
 * message with a cause. Only the element name is supplied here; the base class builds the fault
 * data.
 */
package com.tibco.bw.palette.xml.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class XMLRenderException extends ActivityFault {
	private static final long serialVersionUID = 8560199057076980678L;

	public <N> XMLRenderException(ActivityContext<N> activityContext, String errorCode, String message) {
		super(activityContext, errorCode, message);
	}

	public <N> XMLRenderException(ActivityContext<N> activityContext, LocalizedMessage msg, Throwable ex) {
		super(activityContext, msg, ex);
	}

	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/xml/5.0/xmlExceptions",
				"XMLRenderException");
	}
}
