package com.tibco.bw.sharedresource.jdbc.runtime.api;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;

/**
 * <p>Interface that provides the pre and post hooks that will be invoked before and after a connection is created. 
 *  Multiple instances of this service can be active and will be invoked when a new connection is needed. 
 *  Authors of any JDBC driver specific implementation can choose to provide by implementing this interface.</p>
 *
 */
public interface ConnectionHookService {

	/**
	 * Method that will be invoked before connection is created
	 * @param dataSource
	 */
	public void preConnectionCreate(ConnectionPoolDataSource dataSource);
	
	/**
	 * Method that will be invoked after connection is created
	 * @param dataSource
	 * @param connection
	 * @throws SQLException
	 */
	public void postConnectionCreate(ConnectionPoolDataSource dataSource, Connection connection) throws SQLException;
}
