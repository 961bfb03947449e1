/*
 * Wraps a driver PooledConnection for JDBCPool together with the credentials and URL it was opened
 * with and the timestamps the pool uses for bookkeeping. Connection access and listener
 * registration delegate directly to the wrapped connection, while close also records that the
 * connection has been closed.
 */
package com.tibco.bw.sharedresource.jdbc.runtime.connectionpool;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * <p>This class is used for the pooling mechanism by the JDBCPool implementation. Each pooled JDBC connection
 * object which is used within this connection pooling mechanism is wrapped within this Object, along with details
 * about its creation, modification time etc.
 * </p>
 * 
 *
 */
public class JDBCConnectionDescriptor implements PooledConnection {

	/**
	 * Captured when the descriptor is constructed; modificationTime starts equal to it and changes
	 * only through setModificationTime.
	 */
	private long creationTime = System.currentTimeMillis();
	
	private long modificationTime = creationTime;
	
	private String username;
	
	private String password;

	private String driver;

	private String url;

	private PooledConnection connection;
	
	/**
	 * Stays 0 until setPoolEntranceTime is called.
	 */
	private long poolEntranceTime;
	
	
	/**
	 * Flag kept for the pool; this class only stores it and exposes it through isCancelIdleTO and
	 * setCancelIdleTO.
	 */
	private boolean cancelIdleTO;
	private boolean connIsClosed;
	 
	public JDBCConnectionDescriptor(String username, String password, String url, PooledConnection connection)
	{
		this.url = url;
		this.username = username;
		this.password = password;
		this.connection = connection;
	}

	public long getModificationTime() {
		return modificationTime;
	}

	public void setModificationTime(long modificationTime) {
		this.modificationTime = modificationTime;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getDriver() {
		return driver;
	}

	public String getUrl() {
		return url;
	}

	public boolean isConnClosed() {
		return connIsClosed;
	}

	public long getPoolEntranceTime() {
		return poolEntranceTime;
	}

	public void setPoolEntranceTime(long poolEntranceAt) {
		this.poolEntranceTime = poolEntranceAt;
	}

	public PooledConnection getPooledConnection() {
		return this.connection;
	}

	/**
	 * Each call asks the wrapped PooledConnection for a logical Connection handle.
	 */
	public Connection getConnection() throws SQLException {
		
		return connection.getConnection();
	}

	/**
	 * The closed flag is set only after the wrapped close returns; if that throws an SQLException,
	 * isConnClosed keeps returning false.
	 */
	public void close() throws SQLException {
		connection.close();
		connIsClosed = true;
	}

	public boolean isCancelIdleTO() {
		return cancelIdleTO;
	}

	public void setCancelIdleTO(boolean cancelIdleTO) {
		this.cancelIdleTO = cancelIdleTO;
	}

	/**
	 * Listeners are registered on the wrapped connection, so the events they receive come from
	 * that object rather than from this descriptor.
	 */
	@Override
	public void addConnectionEventListener(ConnectionEventListener listener) {
		connection.addConnectionEventListener(listener);
	}
	
	@Override
	public void removeConnectionEventListener(
			ConnectionEventListener listener) {
		connection.removeConnectionEventListener(listener);
	}
	
	public void addStatementEventListener(StatementEventListener listener) {
		connection.addStatementEventListener(listener);
	}

	public void removeStatementEventListener(
			StatementEventListener listener) {
		connection.removeStatementEventListener(listener);
	}
}
