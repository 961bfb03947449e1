/*
 * Activity fault for Facebook OAuth or token problems that can be built from an activity or an
 * event source context, and is reported under the FBOauthException element of the Facebook
 * exceptions namespace.
 */
package com.tibco.bw.palette.facebook.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;

import javax.xml.namespace.QName;

public class FBOauthException  extends ActivityFault
{

	public <N> FBOauthException(ActivityContext<N> activityContext, String code, String message) {
		super(activityContext, code, message);
	}

	public <N> FBOauthException(EventSourceContext<N> eventSourceContext, String code, String message) {
		super(eventSourceContext, code, message);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
	 */
	public QName getFaultElementQName() {
		// Each call returns a new QName that pairs this namespace with the local name
		// FBOauthException.
		final String FAULT_NS = "http://schemas.tibco.com/bw/plugins/facebookExceptions";
		return new QName(FAULT_NS, "FBOauthException");
	}
}
