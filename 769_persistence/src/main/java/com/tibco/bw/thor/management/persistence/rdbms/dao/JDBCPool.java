/*
 * Pools PooledConnections from a ConnectionPoolDataSource in two concurrent maps, one for idle and
 * one for in-use connections, each entry carrying a descriptor with user, password, URL and a
 * modification time. getPooledConnection hands out a validated idle connection or, below the
 * limit, creates a new one. The pool registers itself as event listener on each connection it
 * creates, so closing the logical connection moves it back to idle, and an error drops and closes
 * it. Swapping the data source closes the idle connections.
 */
package com.tibco.bw.thor.management.persistence.rdbms.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JDBCPool implements ConnectionEventListener {

	private final Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * Checked against the in-use count only when no idle connection exists, just before a new one
	 * would be created.
	 */
	private long maxPoolSize = 10;
	private long idleTimeout = 60000;
	private ConcurrentHashMap<PooledConnection, JDBCConnectionDescriptor> availableConnections = new ConcurrentHashMap<PooledConnection, JDBCConnectionDescriptor>();
	private ConcurrentHashMap<PooledConnection, JDBCConnectionDescriptor> usedConnections = new ConcurrentHashMap<PooledConnection, JDBCConnectionDescriptor>(); 
	private ConnectionPoolDataSource ds = null;
	/**
	 * Milliseconds, converted to whole seconds for Connection.isValid with a floor of one, so 500
	 * and 1000 both wait one second.
	 */
	private int connectionValidTimeout = 10000;

	public JDBCPool(ConnectionPoolDataSource ds) {
		this.ds = ds;
	}

	/**
	 * props is read only when a new connection is created, to fill its descriptor from the dbems
	 * or dbftl keys.
	 */
	public Connection getPooledConnection(Properties props) throws SQLException {
		Connection con = null;
		PooledConnection physicalCon = null;
		// When idle entries exist, each is removed and tested in turn, and the first valid one is
		// returned. If none survives, the method calls itself; the retry creates a connection
		// unless other threads have returned idle ones in the meantime.
		if (!availableConnections.isEmpty()) {
			Enumeration<PooledConnection> connections = availableConnections.keys();
			while (connections.hasMoreElements()) {
				physicalCon = connections.nextElement();
				// Taken out first, so a connection that another thread took is skipped.
				JDBCConnectionDescriptor descriptor = availableConnections.remove(physicalCon);
				if (descriptor == null) {
					continue;
				}
				try {
					con = physicalCon.getConnection();
				} catch (SQLException e) {
					// The physical connection goes back into the idle map before the exception is
					// rethrown, so one failed getConnection does not lose it.
					availableConnections.put(physicalCon, descriptor);
					logger.error("Exception occurred while getting a connection from pool");
					throw e;
				}
				descriptor.setModificationTime(System.currentTimeMillis());
				// Connection.isValid takes seconds: the default of 10000 ms waits up to ten.
				if (con.isValid(Math.max(1, connectionValidTimeout / 1000))) {
					usedConnections.put(physicalCon, descriptor);
					return con;
				}
				// Abandon connection
				else {
					con = null;
					try {
						// A connection that fails isValid is closed and kept out of both maps, so
						// it no longer counts toward the limit.
						physicalCon.close();
						descriptor = null;
					} catch (SQLException e) {
						logger.error("Exception occurred while closing BAD connection" + e.getErrorCode() + "SQLSTATE"
								+ e.getSQLState() + e.getLocalizedMessage());
					}
				}
			}
			// None was valid: the idle ones are gone, so a new connection is made.
			return getPooledConnection(props);
		} else {
			// With maxPoolSize 10, the eleventh request for a used connection throws.
			if (usedConnections.size() >= maxPoolSize) {
				logger.error("Max Connections reached for JDBC Pool");
				throw new SQLException("Max Connections reached for JDBC Pool");
			} else {
				// For a type other than dbems or dbftl, the descriptor keeps empty strings for
				// user, password and URL.
				String type = props.getProperty("bw.agent.technology.type");
				String url = "";
				String username = "";
				String password = "";
				try {
					PooledConnection connection = createPooledConnection();
					con = connection.getConnection();
					if ("dbems".equalsIgnoreCase(type)) {
						username = props.getProperty("bw.agent.technology.dbems.db.userName");
						password = props.getProperty("bw.agent.technology.dbems.db.password");
						url = props.getProperty("bw.agent.technology.dbems.db.connectionURL");
					} else if ("dbftl".equalsIgnoreCase(type)) {
						username = props.getProperty("bw.agent.technology.dbftl.db.userName");
						password = props.getProperty("bw.agent.technology.dbftl.db.password");
						url = props.getProperty("bw.agent.technology.dbftl.db.connectionURL");
					}

					// The new connection goes straight into the in-use map; it reaches the idle
					// map only when its logical connection is closed and connectionClosed fires.
					usedConnections.put(connection, new JDBCConnectionDescriptor(username, password, url));
					return con;
				} catch (SQLException e) {
					logger.error("Failed to create new connection with details URL" + url + "username " + username
							+ " Caused by " + e.getLocalizedMessage() + " SQLSTATE " + e.getSQLState());
					throw e;
				}
			}
		}

	}

	private PooledConnection createPooledConnection() throws SQLException {
		PooledConnection connection = ds.getPooledConnection();
		connection.addConnectionEventListener(this);
		return connection;
	}

	@Override
	public void connectionClosed(ConnectionEvent event) {
		// Fired when a caller closes the logical connection; the physical connection and its
		// descriptor move from the in-use map to the idle map for reuse.
		Object source = event.getSource();
		if (source instanceof PooledConnection) {
			JDBCConnectionDescriptor descriptor = usedConnections.remove(source);
			availableConnections.put((PooledConnection) source, descriptor);
		}
	}

	@Override
	public void connectionErrorOccurred(ConnectionEvent event) {
		// An error on an idle or used connection removes it from the pool and closes it. An error
		// on a used one is also logged.
		Object source = event.getSource();
		if (availableConnections.containsKey(source)) {
			availableConnections.remove(source);
		} else {
			SQLException exception = event.getSQLException();
			logger.error("Connection in use has gone bad. Expect activity failure " + " Caused by " + exception.getCause()
					+ " SQLState " + exception.getSQLState() + " Message " + exception.getLocalizedMessage() + "DB Error code "
					+ exception.getErrorCode());
			usedConnections.remove(source);
		}
		if (source instanceof PooledConnection) {
			((PooledConnection) source).removeConnectionEventListener(this);
			try {
				((PooledConnection) source).close();
			} catch (SQLException e) {
				logger.error("Exception occurred while closing BAD connection" + e.getErrorCode() + "SQLSTATE"
						+ e.getSQLState() + e.getLocalizedMessage());
			}
		}
	}

	public long getMaxPoolSize() {
		return maxPoolSize;
	}

	/**
	 * A new limit applies at the next creation check; lowering it does not close connections
	 * already in use.
	 */
	public void setMaxPoolSize(long maxPoolSize) {
		this.maxPoolSize = maxPoolSize;
	}

	public ConnectionPoolDataSource getDatasource() {
		return ds;
	}

	/**
	 * Only idle connections are closed. Connections in use stay open and, because they still carry
	 * this listener, return to the idle map when closed, even though they came from the previous
	 * source.
	 */
	public void setDatasource(ConnectionPoolDataSource ds) {
		this.ds = ds;
		if (!availableConnections.isEmpty()) {
			destroyPooledConnections();
		}
	}

	public int getConnectionValidTimeout() {
		return connectionValidTimeout;
	}

	public void setConnectionValidTimeout(int connectionValidTimeout) {
		this.connectionValidTimeout = connectionValidTimeout;
	}

	/**
	 * Each key is removed before its connection is closed, and the returned count includes
	 * connections whose close failed.
	 */
	private int destroyPooledConnections() {
		Enumeration<PooledConnection> connections = availableConnections.keys();
		PooledConnection connection;
		int retVal = 0;
		while (connections.hasMoreElements()) {
			connection = connections.nextElement();
			availableConnections.remove(connection);
			retVal = retVal + 1;
			try {
				connection.close();
			} catch (SQLException e) {
				logger.error("Exception occurred while closing BAD connection" + e.getErrorCode() + "SQLSTATE" + e.getSQLState()
						+ e.getLocalizedMessage());
			}
		}
		return retVal;
	}
}
