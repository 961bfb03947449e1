/*
 * SQLException carrying a connection flag that the activity SQL faults unpack. Wrapping an
 * existing exception keeps it with the flag false; building from a message sets the flag true and
 * leaves the wrapped exception null.
 */
package com.tibco.bw.palette.adbplugin.fault;

import java.sql.SQLException;

public class DBSQLException extends SQLException {
	
	public DBSQLException(SQLException exception){
		super(exception);
		sqlException = exception;
	}
	
	public DBSQLException(String message){
		super(message);
		isConnected = true;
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
	
	public SQLException getSqlException(){
		return sqlException;
	}
}
