/*
 * The activity fault thrown for plug-in-side failures, such as when postExecute in
 * BaseAsyncActivity cannot build its output. Both constructors pass the context, message and
 * optional cause to ActivityFault. The fault element is S4HanaPluginException in
 * NAMESPACE_ACTIVITY.
 */
package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class S4HanaPluginFault extends ActivityFault implements S4Constants {
	
	private static final long serialVersionUID = -670594586950596228L;

	public <N> S4HanaPluginFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage);
	}

	public <N> S4HanaPluginFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(NAMESPACE_ACTIVITY, "S4HanaPluginException");
	}

}
