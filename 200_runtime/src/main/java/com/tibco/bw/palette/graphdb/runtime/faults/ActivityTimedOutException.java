/*
 * Fault that names its schema element ActivityTimedOutException in the GraphDB plugin exceptions
 * namespace. It carries a localized message and a cause and does not override buildFault, so it
 * adds no fault elements of its own.
 */
package com.tibco.bw.palette.graphdb.runtime.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class ActivityTimedOutException extends ActivityFault {

	private static final long serialVersionUID = 1770094726602091492L;

	public <N> ActivityTimedOutException(
			ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}
	
	/**
	 * A new QName is built on every call. Its namespace and local name must match the fault
	 * element declared in the plugin's exception schema.
	 */
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/graphdb/6.0/GraphDBPluginExceptions", "ActivityTimedOutException");
	}

}
