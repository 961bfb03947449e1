/*
 * Activity fault that passes its context, code and message to ActivityFault and names its own
 * fault element.
 */
package com.tibco.bw.palette.amazonredshift.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class AmazonRedshiftSQLFault extends ActivityFault {

	public <N> AmazonRedshiftSQLFault(ActivityContext<N> activityContext, String errorCode, String errorMessage) {
		super(activityContext, errorCode, errorMessage);
	}
	
	public QName getFaultElementQName() {
		// This namespace and local name differ from the poller fault's, so the two map to
		// different fault elements.
		return new QName("http://www.tibco.com/xmlns/AmazonRedshiftjdbcactivity",
				"AmazonRedshiftSQLException");
	}
	
}
