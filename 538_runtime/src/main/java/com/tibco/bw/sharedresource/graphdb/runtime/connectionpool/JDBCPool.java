/*
 * Keeps physical connections from a ConnectionPoolDataSource in two concurrent maps, one idle and
 * one handed out, each paired with a descriptor of credentials and url. getPooledConnection drains
 * idle entries and returns the first whose logical connection passes isValid, closing the
 * failures. Otherwise it creates a connection under a lock while fewer than maxPoolSize are in
 * use, or sleeps and retries. The pool listens on every connection it creates, so closing a
 * borrowed logical connection moves its physical connection back to the idle map.
 */
package com.tibco.bw.sharedresource.graphdb.runtime.connectionpool;

import com.tibco.bw.sharedresource.graphdb.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.jdbc.runtime.exceptions.ConnectionCreateException;
import com.tibco.bw.thor.management.persistence.rdbms.dao.JDBCConnectionDescriptor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The endpoint for the Connection Pool. This entity contains all of the
 * connection pool instances whether they are available or not.
 */
public class JDBCPool implements ConnectionEventListener {

	/**
	 * Caps only the count in usedConnections; idle connections are not counted against it.
	 */
	private long maxPoolSize = 10L;
	private long idleTimeout = 60000; // one minute, in milliseconds
	private ConcurrentHashMap<PooledConnection, JDBCConnectionDescriptor> availableConnections = new ConcurrentHashMap<PooledConnection, JDBCConnectionDescriptor>();
	private ConcurrentHashMap<PooledConnection, JDBCConnectionDescriptor> usedConnections = new ConcurrentHashMap<PooledConnection, JDBCConnectionDescriptor>();

	private ConnectionPoolDataSource ds = null;
	private String username;
	private String password;
	private String url;
	/**
	 * Milliseconds, used twice: divided by 1000 to give isValid its seconds, and as the sleep
	 * length when the pool is full.
	 */
	private int connectionValidTimeout = 10000;
	/**
	 * Makes the size check and the insert into usedConnections one step, so two threads that each
	 * see 9 of 10 in use cannot both add a connection.
	 */
	private final Object createLock = new Object();

	public long getIdleTimeout() {
		return idleTimeout;
	}

	public void setIdleTimeout(long idleTimeout) {
		this.idleTimeout = idleTimeout;
	}

	Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Constructor
	 */
	public JDBCPool(ConnectionPoolDataSource ds, String username,
			String password, String url) {
		this.ds = ds;
		this.username = username;
		this.password = password;
		this.url = url;
	}

	/**
	 * This method retrieves a connection from the pool that is currently
	 * unused.
	 *
	 * @return the currently unused connection if one exists, otherwise a
	 *         newly created connection.
	 * @throws SQLException
	 */
	public Connection getPooledConnection() throws SQLException {
		Connection con = null;
		if (!availableConnections.isEmpty()) {
			Enumeration<PooledConnection> connections = availableConnections
					.keys();
			while (connections.hasMoreElements()) {
				PooledConnection physicalCon = connections.nextElement();
				// Removing before use means a connection already taken by a concurrent caller
				// yields a null descriptor here. ConcurrentHashMap holds no null keys, so only a
				// non-null descriptor lets this thread go on.
				JDBCConnectionDescriptor descriptor = availableConnections
						.remove(physicalCon);
				if (descriptor != null || physicalCon == null) {
					try {
						con = physicalCon.getConnection();
					} catch (SQLException sqle) {
						try {
							physicalCon.close();
						} catch (SQLException e1) {
						}
						// A physical connection that cannot give a logical one is closed, and the
						// call fails at once without trying the remaining idle entries.
						throw new ConnectionCreateException(
								RuntimeMessageBundle.NO_CONNECTION_FROM_POOL
										.getErrorCode(),
								RuntimeMessageBundle.NO_CONNECTION_FROM_POOL
										.format(), sqle);
					}
					descriptor.setModificationTime(System.currentTimeMillis());
					try {
						// Example: the default 10000 ms allows up to 10 seconds, while 500 ms
						// would give 0, which Math.max raises to 1 second.
						if (!con.isValid(Math.max(1, connectionValidTimeout / 1000))) {
							try {
								physicalCon.close();
								descriptor = null;
								con = null;
								// A stale connection is discarded and the loop moves on to the
								// next idle entry.
								continue;
							} catch (SQLException sqle) {
								if (logger.isWarnEnabled()) {
									Object[] args = { sqle.getErrorCode(),
											sqle.getSQLState() };
									logger.warn(RuntimeMessageBundle.BAD_CONNECTION_CLOSE_EXCEPTION
											.format(args));
								}
								con = null;
							}
						} else {
							// what we have here is a valid connection.
							// add it to list here
							usedConnections.put(physicalCon, descriptor);
							return con;
						}
					} catch (SQLException e) {
						// THis can be ignored
						try {
							// If isValid itself throws, the connection is closed and dropped, and
							// the loop goes on to the next entry.
							physicalCon.close();
						} catch (SQLException e1) {
						}
						descriptor = null;
						con = null;
					}
				}
			}
		}
		// Reached when the idle map was empty or every idle connection failed.
		if (con == null)
			con = createNewSQLConnection();
		return con;
	}

	/**
	 * Check the number of active connections with the max pool size and return
	 * New connection if active connection is less than maxpool size otherwise
	 * sleep the thread and try again.
	 *
	 * @return
	 * @throws SQLException
	 */
	private Connection createNewSQLConnection() throws SQLException {
		Connection con = null;
		synchronized (createLock) {
		// Example: with maxPoolSize 10 and 10 connections in use, con stays null and the caller
		// waits below.
		if (usedConnections.size() < maxPoolSize) {
			// ADD THis as new connection
			try {
				PooledConnection connection = createPooledConnection();
				con = connection.getConnection();
				// The descriptor records the credentials and url in force when the connection was
				// made.
				usedConnections.put(connection, new JDBCConnectionDescriptor(
						this.username, this.password, this.url));
			} catch (SQLException sqle) {
				Object[] args = { url, username, sqle.getSQLState() };
				throw new ConnectionCreateException(
						RuntimeMessageBundle.FAILED_TO_CREATE_NEW_CONNECTION
								.getErrorCode(),
						RuntimeMessageBundle.FAILED_TO_CREATE_NEW_CONNECTION
								.format(args), sqle);
			}
		}
		}
		if (con == null) {
			if (logger.isWarnEnabled()) {
				logger.warn(RuntimeMessageBundle.MAX_CONNECTIONS_REACHED
						.format());
			}
			try {
				// sleep counts milliseconds: 10000 waits ten seconds. After an interrupt it logs,
				// keeps the interrupt status and gives up with an SQLException.
				Thread.sleep(this.connectionValidTimeout);
			} catch (InterruptedException e) {
				if (logger.isWarnEnabled()) {
					logger.warn("Connection Pooling thread could not sleep.");
				}
				Thread.currentThread().interrupt();
				throw new SQLException("Interrupted while waiting for a pooled connection.", e);
			}
			// After each wait the whole lookup runs again through recursion, with no limit on the
			// number of attempts.
			con = this.getPooledConnection();
		}
		return con;
	}

	private PooledConnection createPooledConnection() throws SQLException {
		PooledConnection connection = this.ds.getPooledConnection(username,
				password);
		// Without this registration the pool would never hear of closes or errors, and borrowed
		// connections would never return to the idle map.
		connection.addConnectionEventListener(this);
		return connection;
	}

	/**
	 * This method closes the parent connection and returns to the pool instead
	 * of just shutting down the connection alltogether.
	 */
	public void connectionClosed(ConnectionEvent event) {
		Object source = event.getSource();
		if (source instanceof PooledConnection) {
			// The source must be in usedConnections. Otherwise remove returns null, and
			// ConcurrentHashMap.put throws a NullPointerException on the null value.
			JDBCConnectionDescriptor descriptor = usedConnections
					.remove(source);
			availableConnections.put((PooledConnection) source, descriptor);
		}

	}

	public void connectionErrorOccurred(ConnectionEvent event) {
		Object source = event.getSource();
		// An idle connection that reports an error is only dropped from the map, not closed. One
		// in use is just logged and stays counted in usedConnections.
		if (availableConnections.containsKey(source)) {
			availableConnections.remove(source);
		} else {

			SQLException exception = event.getSQLException();
			if (logger.isWarnEnabled()) {
				logger.warn(new StringBuilder(
						"Connection in use has gone bad. Expect activity failure ")
						.append(" Caused by ").append(exception.getCause())
						.append(" SQLState ").append(exception.getSQLState())
						.append(" Message ")
						.append(exception.getLocalizedMessage())
						.append("DB Error code ").append(exception.getErrorCode())
						.toString());
			}

		}
	}

	public long getMaxPoolSize() {
		return maxPoolSize;
	}

	public void setMaxPoolSize(long maxPoolSize) {
		this.maxPoolSize = maxPoolSize;
	}

	public ConnectionPoolDataSource getDatasource() {
		return ds;
	}

	public void setDatasource(ConnectionPoolDataSource ds) throws SQLException {
		// Later connections come from the new source, while borrowed ones keep working and rejoin
		// the idle map when closed.
		this.ds = ds;
		if (logger.isInfoEnabled()) {
			logger.info(RuntimeMessageBundle.DESTROY_AVAILABLE_CONNECTIONS
					.format());
		}
		if (!this.availableConnections.isEmpty()) {
			this.destroyPooledConnections();
		}
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getConnectionValidTimeout() {
		return connectionValidTimeout;
	}

	public void setConnectionValidTimeout(int connectionValidTimeout) {
		this.connectionValidTimeout = connectionValidTimeout;
	}

	protected int destroyPooledConnections() throws SQLException {
		Enumeration<PooledConnection> connections = availableConnections.keys();
		int retVal = 0;
		// Returns how many idle entries were removed and closed. Each entry leaves the map before
		// its close, so if the second of three closes throws, that entry is already gone and the
		// third remains.
		while (connections.hasMoreElements()) {
			PooledConnection connection = connections.nextElement();
			this.availableConnections.remove(connection);
			retVal++;
			try {
				connection.close();
			} catch (SQLException e) {
				throw e;
			}
		}
		return retVal;
	}

}
