package com.tibco.bw.palette.oebs.conn;

import com.tibco.bw.palette.oebs.design.util.ThreadClassLoaderUtil;
import com.tibco.bw.palette.oebs.source.OracleEBSDataConstants;

import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Vector;

/**
 * Pool of JDBC connections. getConnection and free synchronize on the pool, and free's notifyAll
 * wakes callers waiting for a slot.
 */
public class OracleEBSConnectionPool implements OracleEBSDataConstants {
	
	private String driver = "oracle.jdbc.driver.OracleDriver";

	// The database to connect to
	private String url;

	// Your login name
	private String username;

	// Your password
	private String password;

	// Number of reconnection attempts; a negative value retries forever
	private int reConnectionTimes;

	// The interval to wait between connection attempts
	private long timeInterval;

	// A vector to store available connections
	private Vector<Connection> availableConnections;

	// A vector to store active connections
	private Vector<Connection> busyConnections;

	// Maximum number of connections
	private int maxConnections;

	// Initial number of connections
	private int initialConnections = 1;
	/**
	 * Connection time out seconds
	 */
	private int loginTimeout;

	/**
	 * Constructor method
	 * 
	 * @param url   
	 * @param username   
	 * @param password   
	 * @param reConnectionTimes  
	 * @param timeInterval
	 * @param maxConnections  
	 * @param loginTimeout
	 */
	public OracleEBSConnectionPool(String url, String username,
			String password, int reConnectionTimes, long timeInterval,
			int maxConnections, int loginTimeout) {
		
		this.url = url;
		this.username = username;
		this.password = password;
		
		this.reConnectionTimes = reConnectionTimes;
		this.timeInterval = timeInterval;
		this.maxConnections = maxConnections;
		this.loginTimeout = loginTimeout;
		// With maxConnections of 0 or less, initialConnections drops to that value.
		if (this.initialConnections > this.maxConnections)
			this.initialConnections = this.maxConnections;
		
		availableConnections = new Vector<Connection>();
		busyConnections = new Vector<Connection>();
		
		System.out.println("make a new connection pool:" + this);
	}

	
	public synchronized Connection getConnection() throws SQLException {
		System.out.println("go to get connection from pool...");
		Connection existingConnection;

		while (true) {
			if (!availableConnections.isEmpty()) {

				// Takes the most recently returned connection (LIFO). If it fails validation it is
				// discarded and the loop tries the next one.
				existingConnection = availableConnections.lastElement();
				int lastIndex = availableConnections.size() - 1;

				availableConnections.removeElementAt(lastIndex);
				if (isValidConnection(existingConnection)) {
					busyConnections.addElement(existingConnection);
					
					System.out
							.println("found an existing connection pool, will use this one, current pool is:\n"
									+ this);
					return existingConnection;
				}
				closeConnections(existingConnection);
			} else {

				if (totalConnections() < maxConnections) {
					int counter = 0;

					// counter runs from 0 to reConnectionTimes inclusive, so a value of 2 gives 3
					// attempts; a negative value retries without end.
					while (counter <= this.reConnectionTimes
							|| this.reConnectionTimes < 0) {
						try {

							existingConnection = makeNewConnection();
							busyConnections.addElement(existingConnection);

							return existingConnection;
						} catch (SQLException e) {

							if (counter == 0)
								System.out.println("connection error");
							else
								System.out.println("reconnection error");

							if (this.timeInterval > 0) {
								try {
									// wait releases the pool lock, so free can run during the
									// pause. A notifyAll from free can end the pause early.
									this.wait(this.timeInterval);
								} catch (InterruptedException ie) {
								}
							}
							counter++;
						}
					}
					
					throw new SQLException("Can't get connection");
				}
				
				try {
					
					
					System.out
							.println("has reached the max number of the connection, waiting...");
					// Blocks until free calls notifyAll, then starts over with a recursive call. An
					// interrupt ends the wait with an SQLException.
					this.wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new SQLException("Interrupted while waiting for a free connection");
				}
				return getConnection();
			}
		}
	}

	private Connection makeNewConnection() throws SQLException {
		try {
			
			
			// The driver is loaded through the loader from ThreadClassLoaderUtil, which also
			// becomes this thread's context class loader.
			URLClassLoader  driversCL =  ThreadClassLoaderUtil.updateDriverClassLoader();
			driversCL.loadClass(driver);
			Thread.currentThread().setContextClassLoader(driversCL);
			
			System.out.println("===========");
			// DriverManager's login timeout is in seconds and is global to the JVM, not to this
			// pool.
			DriverManager.setLoginTimeout(this.loginTimeout);
			Connection conn = DriverManager.getConnection(url, username,
					password);
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaa");
			return conn;
		} catch (ClassNotFoundException e) {
			throw new SQLException("Can't find class for driver: " + driver);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLException("Can't find class for driver: " + driver);
		} 
	}

	/**
	 * The returned connection is closed if another idle one exists and the total still reaches
	 * initialConnections; otherwise it is kept if valid and closed if not. With initialConnections 1, at most one
	 * idle connection stays.
	 */
	public synchronized void free(Connection connection) {

		System.out
				.println("Begin to release the Connection:"
						+ connection);

		busyConnections.removeElement(connection);

		if (availableConnections.size() > 0
				&& totalConnections() >= this.initialConnections)
			closeConnections(connection);
		else if (isValidConnection(connection))
			availableConnections.addElement(connection);
		else
			closeConnections(connection);

		this.notifyAll();
		System.out
				.println("done: finish releasing the Connection:"
						+ connection);
	}

	private synchronized int totalConnections() {
		return availableConnections.size() + busyConnections.size();
	}

	/**
	 * Synchronized on the pool. It also closes busy connections that callers still hold.
	 */
	public synchronized void closeAllConnections() {
		Iterator<Connection> iterator; 
		Connection conn;

		for (iterator = availableConnections.iterator(); iterator
				.hasNext();) {
			conn = iterator.next();
			closeConnections(conn);
		}
		availableConnections = new Vector<Connection>();

		for (iterator = busyConnections.iterator(); iterator.hasNext();) {
			conn = iterator.next();
			closeConnections(conn);
		}
		busyConnections = new Vector<Connection>();
	}

	private void closeConnections(Connection connections) {
		if (connections != null)
			try {
				connections.close();
			} catch (SQLException e) {
			}
	}

	/**
	 * Returns a description of this object.
	 * 
	 * @return
	 */
	public String toString() {
		String info = "OracleEBSConnectionPool(" + url + "," + username + ")"
				+ ", available=" + availableConnections.size() + ", busy="
				+ busyConnections.size() + ", max=" + maxConnections;
		return info;
	}

	/**
	 * validate connection.
	 * 
	 * @param conn
	 * @return boolean
	 */
	public static boolean isValidConnection(Connection conn) {
		// Probe query. A null connection, any SQLException or an empty result counts as invalid.
		String		sqlStatement = "SELECT SYSDATE FROM DUAL";

		if (conn == null) {
			return false;
		}

		Statement stmt = null;
		ResultSet rs = null;
		
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sqlStatement);

			if (rs.next()) {
				return true;
			}
		} catch (SQLException e) {
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}

				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e1) {
			}
		}

		return false;
	}
}
