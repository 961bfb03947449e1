/*
 * Fault whose element is GraphDBTimedOutException in the GraphDB plugin exceptions namespace. It
 * is built from an activity context and a plain string message, with no cause.
 */
package com.tibco.bw.palette.graphdb.runtime.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class GraphDBTimedOutException extends ActivityFault {

	private static final long serialVersionUID = -1757273288722119701L;
	
	public <N> GraphDBTimedOutException(final ActivityContext<N> context, final String message) {
		super(context, message);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/graphdb/6.0/GraphDBPluginExceptions",
				"GraphDBTimedOutException");
	}

}
