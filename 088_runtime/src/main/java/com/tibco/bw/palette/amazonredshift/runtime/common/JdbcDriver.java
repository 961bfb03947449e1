/*
 * Opens and closes plain JDBC connections for the activities. createConnection builds driver
 * properties and asks DriverManager for a connection, and closeConnection turns a close failure
 * into a logged plugin exception.
 */
package com.tibco.bw.palette.amazonredshift.runtime.common;

import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPluginException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class JdbcDriver {

	private static final String driverClass = "com.amazonredshift.jdbc.Driver";

	/**
	 * 
	 * @param databaseURL
	 * @param username
	 * @param password
	 * @param connectionTimeout
	 * @return
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 */
	public static Connection createConnection(String databaseURL, String username, String password, int connectionTimeout)
			throws SQLException, ClassNotFoundException {

		// Properties rejects null values, so username and password must both be non-null. The
		// timeout is passed as its decimal text, so 30 becomes "30".
		Properties props = new Properties();
		props.setProperty("user", username); //$NON-NLS-1$
		props.setProperty("password", password);//$NON-NLS-1$
		props.setProperty("connectTimeout", String.valueOf(connectionTimeout));//$NON-NLS-1$
		// Loads the driver class so DriverManager can find it; a missing class reaches the caller
		// as ClassNotFoundException.
		Class.forName(driverClass);
		Connection connection = DriverManager.getConnection(databaseURL, props);
		return connection;
	}

	/**
	 * 
	 * Closes the database connection.
	 * 
	 * @param connection
	 *            the database connection
	 * 
	 * @throws AmazonRedshiftPluginException
	 */
	public static void closeConnection(Connection connection) throws AmazonRedshiftPluginException {
		// A null connection is skipped. On failure the message gets a "\nError Message: " prefix,
		// or is empty when the driver gave none, and is logged through JdbcLoggingHelper, whose
		// logger must be set first.
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				String errorMessage = e.getMessage() == null ? "" //$NON-NLS-1$
						: new StringBuilder("\nError Message: ").append(//$NON-NLS-1$
								e.getMessage()).toString();
				Object[] param = { errorMessage };
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.CONNECTION_CLOSE_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.CONNECTION_CLOSE_FAILED.getErrorCode(),
						RuntimeMessageBundle.CONNECTION_CLOSE_FAILED.format(param), false);
			}
		}
		connection = null;
	}

}
