/*
 * Fault whose element is LoginTimedOutException in the GraphDB plugin exceptions namespace. One
 * constructor takes a plain string message. The other takes a LocalizedMessage with a cause, for
 * when a lower-level exception triggered the timeout.
 */
package com.tibco.bw.palette.graphdb.runtime.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class LoginTimedOutException extends ActivityFault {

	private static final long serialVersionUID = -8473878097132499376L;

	public <N> LoginTimedOutException(final ActivityContext<N> context,
			final String message) {
		super(context, message);
	}

	public <N> LoginTimedOutException(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/graphdb/6.0/GraphDBPluginExceptions",
				"LoginTimedOutException");
	}

}
