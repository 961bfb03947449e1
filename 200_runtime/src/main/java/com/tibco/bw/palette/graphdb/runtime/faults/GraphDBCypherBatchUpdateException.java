/*
 * Fault whose element is GraphDBCypherBatchUpdateException in the GraphDB plugin exceptions
 * namespace. It is created from an activity context, a localized message and a cause, all passed
 * to ActivityFault unchanged.
 */
package com.tibco.bw.palette.graphdb.runtime.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class GraphDBCypherBatchUpdateException extends ActivityFault {

	private static final long serialVersionUID = 7032693482535576345L;

	public <N> GraphDBCypherBatchUpdateException(ActivityContext<N> ctx,
			LocalizedMessage msg, Throwable cause) {
		super(ctx, msg, cause);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/graphdb/6.0/GraphDBPluginExceptions",
				"GraphDBCypherBatchUpdateException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {

	}

}
