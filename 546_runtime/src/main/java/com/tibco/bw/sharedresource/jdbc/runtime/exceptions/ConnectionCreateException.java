/*
 * Wraps a failed JDBC connection attempt as an SQLException whose cause is the given exception.
 */
package com.tibco.bw.sharedresource.jdbc.runtime.exceptions;

import java.sql.SQLException;

public class ConnectionCreateException extends SQLException {

	public ConnectionCreateException(int errorcode,String message,SQLException e) {
	    super(e);
	}
	
	public ConnectionCreateException(int errorcode,String message,Throwable e) {
	    super(e);
	}
}
