/*
 * Fault for database errors. It is named SapHanaDatabaseJdbcSQLException in whatever namespace the
 * caller passes; DeleteActivity raises it for exceptions whose plugin flag is false.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class SapHanaDatabaseJdbcSQLFault extends ActivityFault {

	private static final long serialVersionUID = -670594586950596228L;
	/**
	 * Supplied by the caller; getFaultElementQName uses it as is.
	 */
	private String activityNamespace;

	public <N> SapHanaDatabaseJdbcSQLFault(ActivityContext<N> activityContext, String errorCode, String errorMessage, String activityNamespace) {
		super(activityContext, errorCode, errorMessage);
		this.activityNamespace = activityNamespace;
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(activityNamespace, "SapHanaDatabaseJdbcSQLException");
	}

}
