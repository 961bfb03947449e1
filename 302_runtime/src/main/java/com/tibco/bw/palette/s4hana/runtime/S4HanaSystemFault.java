/*
 * An activity fault built like S4HanaPluginFault, with the same two constructors and parent, but
 * reported under the S4HanaSystemException element in the same namespace. Only the element name
 * tells the two faults apart.
 */
package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class S4HanaSystemFault extends ActivityFault implements S4Constants {
	
	private static final long serialVersionUID = -670594586950596228L;

	public <N> S4HanaSystemFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage);
	}

	public <N> S4HanaSystemFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(NAMESPACE_ACTIVITY, "S4HanaSystemException");
	}

}
