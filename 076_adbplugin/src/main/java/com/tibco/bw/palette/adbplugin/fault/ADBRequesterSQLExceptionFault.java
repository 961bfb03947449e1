/*
 * Wraps a SQL failure from the data-requester activity as an activity fault reported as
 * ADBSQLException in the DataRequesterExceptions namespace. A DBSQLException is unpacked into its
 * connection flag and inner SQLException; any other SQLException is kept unchanged with the flag
 * false, and null leaves both fields at their defaults. errorStatus stays empty unless set.
 */
package com.tibco.bw.palette.adbplugin.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import java.sql.SQLException;

import javax.xml.namespace.QName;

public class ADBRequesterSQLExceptionFault  extends ActivityFault {
	private static final long serialVersionUID = -7266612654078154638L;

	private final static String NS_FAULT = "http://schemas.tibco.com/bw/plugins/adbplugin/8.0/DataRequesterExceptions";
	
	
	public <N> ADBRequesterSQLExceptionFault(
			ActivityContext<N> activityContext, String errorCode, String faultType, SQLException runtimeException) {
		super(activityContext, errorCode, faultType);
		if(runtimeException!=null){
			// The wrapper itself is not kept, only its flag and wrapped exception, which may be
			// null for a message-only DBSQLException.
			if(runtimeException instanceof DBSQLException){
				DBSQLException dbException = (DBSQLException) runtimeException;
				isConnected = dbException.isConnected();
				sqlException = dbException.getSqlException();
		        	}else{
				isConnected = false;
				sqlException = runtimeException;
			}
		}
	}

	public QName getFaultElementQName() {		
		return new QName(NS_FAULT,"ADBSQLException");
	}
	
	private boolean isConnected;
		
	private String errorStatus = "";
	
	private SQLException sqlException;

	public boolean isConnected() {
		return isConnected;
	}

	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	public String getErrorStatus() {
		return errorStatus;
	}

	public void setErrorStatus(String errorStatus) {
		this.errorStatus = errorStatus;
	}

	public SQLException getSqlException() {
		return sqlException;
	}

	public void setSqlException(SQLException sqlException) {
		this.sqlException = sqlException;
	}
	
}
