package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class JdbcDriver {

	/**
	 * Loaded by name at each createConnection call.
	 */
	private static String driverClass = "com.sap.db.jdbc.Driver";

	/**
	 * This is used to create connection object to SAP Hana DB. It contains the
	 * connection parameters for connecting DB. This method creates a new
	 * Connection object for each call it is invoked.
	 * 
	 * @param databaseURL
	 * @param username
	 * @param password
	 * @param connectionTimeout
	 * @return Connection connection
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 */
	public static Connection createConnection(String databaseURL,
			String username, String password, int connectionTimeout)
			throws SQLException, ClassNotFoundException {

		// Properties rejects null values with NullPointerException, so a null username or password
		// fails before any connection attempt.
		Properties props = new Properties();
		props.setProperty("user", username);
		props.setProperty("password", password);
		// The timeout is passed as text, e.g. 30 becomes "30".
		props.setProperty("connectTimeout", String.valueOf(connectionTimeout));

		// Load the SAP HANA JDBC driver
		Class.forName(driverClass);
		// Each call opens a new connection, and the caller owns it until closeConnection.
		Connection connection = DriverManager.getConnection(databaseURL, props);

		return connection;
	}

	/**
	 * Closes the connection to SAP HANA Database
	 * 
	 * @param connection
	 * @throws SapHanaDatabaseJdbcPluginException
	 * 
	 */
	public static void closeConnection(Connection connection)
 throws SapHanaDatabaseJdbcPluginException {
		// A null connection is a no-op.
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				 String errorMessage = e.getMessage()==null?"":"\nError Message: " + e.getMessage();
				    Object[] param = {errorMessage};
				    // This static logger is null until some activity's init has run.
				    JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.CONNECTION_CLOSE_FAILED, param);
				throw new SapHanaDatabaseJdbcPluginException(
						RuntimeMessageBundle.CONNECTION_CLOSE_FAILED.getErrorCode(),
						RuntimeMessageBundle.CONNECTION_CLOSE_FAILED.format(param), false);
			}
		}
		// Clears only the parameter. The caller's variable still refers to the closed connection.
		connection = null;
	}
}
