package com.tibco.bw.palette.oebs.runtime.conn;

import com.tibco.bw.palette.oebs.runtime.OracleEBSDataConstants;
import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Hands out JDBC connections for one URL and user, keeping available plus busy at or below
 * maxConnections. getConnection and free lock this pool and coordinate through wait/notifyAll on
 * it.
 */
public class OracleEBSConnectionPool implements OracleEBSDataConstants{

	private String driver = "oracle.jdbc.driver.OracleDriver";
	private String url;
	private String username;
	private String password;
	private int reConnectionTimes;
	private long timeInterval;
	private int maxConnections;
	private int loginTimeout;
	/**
	 * Number of idle connections free() keeps before it closes returned ones. It is clamped to
	 * maxConnections in the constructor.
	 */
	private int initialConnections = 1;
	private Vector<Connection> busyConnections;
	private Vector<Connection> availableConnections;
	protected static OracleEBSLogUtil logutil;
	

	public OracleEBSConnectionPool(String oracle_DriverUrl,
								String userName, String password,
								int reConnectionTimes, long timeInterval,
								int maxConnections, int loginTimeout, OracleEBSLogUtil logutil) {
		
		this.url = oracle_DriverUrl;
		this.username = userName;
		this.password = password;
		this.reConnectionTimes = reConnectionTimes;
		this.timeInterval = timeInterval;
		this.maxConnections = maxConnections;
		this.loginTimeout = loginTimeout;
		
		if (initialConnections > maxConnections) {
			initialConnections = maxConnections;
		}
		
		availableConnections = new Vector<Connection>();
		busyConnections = new Vector<Connection>();

		// The logger is static, so the most recently built pool sets it for every pool and for
		// isValidConnection.
		OracleEBSConnectionPool.logutil = logutil; 
	}

	public synchronized Connection getConnection() throws SQLException {
		

		// Check if there is a connection available. An available connection
		// is tested with a query before it is handed out.
		while (!availableConnections.isEmpty()) {
			
			// Reuse is last-in first-out: the most recently freed connection is tried first.
			Connection existingConnection = availableConnections.lastElement();
			
			String existingConnectionUrl;
			try {
				existingConnectionUrl = existingConnection.getMetaData().getURL();
			} catch (SQLException e) {
				availableConnections.removeElement(existingConnection);
				closeConnections(existingConnection);
				continue;
			}
			// If the URL does not match, reuse stops here and the request goes on to the
			// create-or-wait branch below.
			if (!existingConnectionUrl.equals(this.url)) {
				break;		// exit the loop if url is not the same. And create a new connection.
			}
			
			int lastIndex = availableConnections.size() - 1;
			
			// remove the last connection
			availableConnections.removeElementAt(lastIndex);
			// isValidConnection closes a connection that fails validation, so a bad one is just
			// dropped and the next is tried.
			if (isValidConnection(existingConnection, loginTimeout)) {
				// if it is valid connection, use it.
				
				busyConnections.addElement(existingConnection);
				if (logutil != null) {
					logutil.info(RuntimeMessageBundle.INFO_GET_CONNECTION_SUCCESS);
				}
				return existingConnection;
			}

			// else, continue to get next available connection.
		}
		
		
		if (maxConnections < 1) {
			throw new SQLException("Can't get connection. Maximum Connections " +
					"number in shared resource can't be " + maxConnections
					+ ".");
		} else if (totalConnections() < this.maxConnections){
			int i = 0;
			
			// If there are not enough connections, create a new one, retrying as configured.
			for (; i <= this.reConnectionTimes || this.reConnectionTimes < 0; i++) {
				try {

					Connection connection = makeNewConnection();
					busyConnections.addElement(connection);
					
					if (logutil != null) {
						if (i == 0) {
							logutil.info(RuntimeMessageBundle.INFO_GET_CONNECTION_SUCCESS);
						} else {
							logutil.info(RuntimeMessageBundle.INFO_RE_CONNECTION_SUCCESS, new Object[]{i});
						}
					}
					return connection;
				} catch (SQLException e) {
					e.printStackTrace();
					
					if (logutil != null) {
						if (i == 0) {
							logutil.info(RuntimeMessageBundle.INFO_CONNECTION_ERROR, new Object[]{e.getMessage()});
						} else {
							logutil.info(RuntimeMessageBundle.INFO_RECONNECTION_ERROR, new Object[]{i});
						}
					}
					
					// wait for a while according to time interval defined in shared resource, then retry.
					if (this.timeInterval > 0) {
						try {
							// wait releases this pool's lock during the back-off, so free() can
							// run, and a notifyAll from free() can end the pause early.
							this.wait(this.timeInterval);
						} catch (InterruptedException e2) {
							
						}
					}
				}
			}
			
			throw new SQLException("Can't get connection");
		} else {
			// wait for a free connection. If there is not enough connections, it just blocks,
			// waiting for another thread to free its connection. When this occurs, it wakes up and recursively call
			// getConnection to re-check for available connections.
			try {

				if (logutil != null) {
					logutil.info(RuntimeMessageBundle.WARN_NO_FREE_CONN_IN_POOL, 
							new Object[]{maxConnections, busyConnections.size()});
				}
				// This waits with no timeout until free() calls notifyAll. An interrupt ends the
				// wait with an SQLException.
				this.wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new SQLException("Interrupted while waiting for a free connection");
			}

			// The recursion repeats the full check, because another waiting thread may have taken
			// the freed connection first.
			return getConnection();
		}
	}

	private Connection makeNewConnection() throws SQLException {
		try {
			Class.forName(this.driver);
			// The login timeout is set on DriverManager, so it applies to every connection opened
			// through DriverManager in the JVM, not only this pool's.
			DriverManager.setLoginTimeout(loginTimeout);
			Connection connection = DriverManager.getConnection(this.url,
					this.username, this.password);

			return connection;

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new SQLException("Can't find class for driver: "
					+ this.driver);
		}

	}

	public synchronized void free(Connection connection) {
		busyConnections.removeElement(connection);
		
		// The total is counted after the connection has left busyConnections. With
		// initialConnections = 1, the connection is closed whenever one is already idle, so at
		// most one idle connection is kept.
		if (availableConnections.size() > 0 && totalConnections() >= this.initialConnections) {
			closeConnections(connection);
		} else {			
			// A connection that fails validation is closed inside isValidConnection and is not put
			// back.
			if(isValidConnection(connection, loginTimeout)){
				availableConnections.addElement(connection);
			}			
		}
		
		// This wakes threads blocked in getConnection, both the unlimited wait and the retry
		// back-off.
		this.notifyAll(); // Freed connection
	}

	/**
	 * Locking here is reentrant, because getConnection and free already hold this pool's lock.
	 */
	private synchronized int totalConnections() {
		return availableConnections.size() + busyConnections.size();
	}

	/*
	 * Close all the connections. Use with caution: be sure no connections are
	 * in use before calling.
	 */

	public synchronized void closeAllConnections() {
		// Idle connections are closed first, then busy ones. Both lists are replaced with empty
		// ones, so the pool can be used again afterwards.
		Enumeration<Connection> allConnections = availableConnections.elements();
		
		while (allConnections.hasMoreElements()) {
			Connection connection = allConnections.nextElement();
			closeConnections(connection);
		}

		availableConnections = new Vector<Connection>();

		allConnections = busyConnections.elements();
		while (allConnections.hasMoreElements()) {
			Connection connection = allConnections.nextElement();
			closeConnections(connection);
		}

		busyConnections = new Vector<Connection>();
		
		if (logutil != null) {
			logutil.info(RuntimeMessageBundle.INFO_CLOSE_ALL_CONNECTION);
		}
	}

	private void closeConnections(Connection connection) {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				if (logutil != null) {
					logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[]{e.getMessage()});
				}
			}
		}
		
	}

	public String toString() {
		
		String info = "OracleEBSConnectionPool(" + this.url + ","
				+ this.username + ")" + ", available="
				+ availableConnections.size() + ", busy="
				+ busyConnections.size() + ", max=" + maxConnections;

		return info;
	}
	
	/**
	 * Returns true only if the validation query returns a row. On SQLException the connection is
	 * closed and false is returned. A null connection gives false.
	 */
	public static boolean isValidConnection(Connection connection, int loginTimeout){
		String validationQuery = "SELECT SYSDATE FROM DUAL";
		boolean isValid = false;

		// If connection is null, we know right away it's not valid
		if(connection == null) return isValid;
 
		java.sql.Statement stmt = null;
		ResultSet rs = null;
		
		try{
			stmt = connection.createStatement();
			// The query timeout is in seconds, and a value of 0 or less becomes 30.
			loginTimeout = (loginTimeout <= 0) ? 30 : loginTimeout; 
			stmt.setQueryTimeout(loginTimeout);
			rs = stmt.executeQuery(validationQuery);
			if (rs.next()){
				isValid = true; 
			}
		}catch (SQLException e){
			if (logutil != null) {
				logutil.debug(RuntimeMessageBundle.DEBUG_CONNECTION_IS_NOT_VALID, 
						new Object[]{String.valueOf(e.getErrorCode()), e.getMessage()});
			}
			try{
				connection.close();
			}catch (SQLException e2){
				if (logutil != null) {
					logutil.debug(RuntimeMessageBundle.DEBUG_COMMON_SQL_DEBUG_MSG, 
							new Object[]{String.valueOf(e.getErrorCode()), e.getMessage()});
				}
			} finally {
				connection = null;
			}
			return isValid;
		} finally {
			// This also runs after the return in the catch block, so the statement and result set
			// are always released.
			try{
				if (rs   != null) { rs.close();        rs   = null;}
				if (stmt != null) { stmt.close(); stmt = null;} 
			} catch (SQLException e) {
				if (logutil != null) {
					logutil.debug(RuntimeMessageBundle.DEBUG_COMMON_SQL_DEBUG_MSG, 
							new Object[]{String.valueOf(e.getErrorCode()), e.getMessage()});
				}
			}
		}	
 
		return isValid;
	}
}
