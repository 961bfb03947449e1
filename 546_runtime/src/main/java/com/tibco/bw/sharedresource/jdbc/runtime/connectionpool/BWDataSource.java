/*
 * Builds a DataSource that serves connections from a JDBCPool, taking credentials, URL and pool
 * settings from a Properties object. A DataSourceFactory must be injected before start, which
 * creates a ConnectionPoolDataSource from the properties, wraps it in the pool, applies the idle
 * timeout and schedules idle-connection cleanup; stop tears these down. Every getConnection call
 * runs the registered ConnectionHookService instances around the pool lookup.
 */
package com.tibco.bw.sharedresource.jdbc.runtime.connectionpool;

import com.tibco.bw.sharedresource.jdbc.runtime.api.ConnectionHookService;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;

import org.osgi.service.jdbc.DataSourceFactory;

/**
 * <p>Implementation of {@link javax.sql.DataSource} exposed by the connection pool runtime to BW artifacts
 * to manage JDBC connections. It is transparent to BW artifacts that a connection pooling mechanism is in use
 * as the implementation exposes the same interfaces as the DriverManager.getConnection method
 * and DriverManager.getLogWriter etc.
 * </p>
 *
 */
public class BWDataSource implements DataSource {

	public static final String SET_JDBCDRIVER_METHOD = "setJdbcDataSourceFactory";
	public static final String UNSET_JDBCDRIVER_METHOD = "unsetDataSourceFactory";
	
	private DataSourceFactory factory = null;
	private Properties props = null;

	private JDBCPool pool = null;
	ConnectionPoolDataSource dataSource = null;
	private String username;

	private String password;

	private String url;
	
	private boolean dsInitialized;
	int maxPoolSize = 10;

	int loginTimeout  = 30;
	
	String resourceName = null;
	String driver = null;
	private String cIdleTimeout;
	private String cIdleTimeoutUnit;
	private Vector<ConnectionHookService> connectionHooks;

	
	/**
	 * maxPoolSize must be a numeric string and loginTimeout must be stored as an Integer object,
	 * otherwise the parse or the cast throws. A missing connectionIdleTimeout becomes the string
	 * "null" through String.valueOf, which start later replaces with the default.
	 */
	public BWDataSource(String resourceName, String driver, Properties props)
	{
		this.props = props;
		this.username = (String) props.get("user");
		this.password = props.getProperty("password");
		this.url = props.getProperty("url");
	    this.maxPoolSize = Integer.parseInt(props.getProperty("maxPoolSize"));
		loginTimeout = (Integer) props.get("loginTimeout");
		this.cIdleTimeout =String.valueOf(props.get("connectionIdleTimeout"));
		this.cIdleTimeoutUnit = (String)props.get("connectionIdleTimeoutType");
		this.resourceName = resourceName;
		this.driver = driver;
	}

	public void setConnectionHooks(Vector<ConnectionHookService> connectionHooks) {
		this.connectionHooks = connectionHooks;
	}

	public void setJdbcDataSourceFactory(DataSourceFactory factory)
	{
		this.factory = factory;
	}
	
	public void unsetDataSourceFactory() {
		this.factory = null;
	}
	
	/**
	 * When no factory is set, dataSource and dsInitialized are left as they were, so a data source
	 * is created only after setJdbcDataSourceFactory has supplied one.
	 */
	private void initDataSource() throws SQLException
	{
		if ( factory != null)
		{
			dataSource =  factory.createConnectionPoolDataSource(props);
		    dsInitialized = true;
		}
	}
	
	public void start() throws SQLException
	{
		try
		{
			initDataSource();
			pool = new JDBCPool(dataSource, username, password, url, loginTimeout, maxPoolSize);
			
			    // Checks that the idle timeout is numeric; for example "5m" or a missing value
			    // fails to parse, and both the value and the unit are then reset together to 300
			    // Seconds.
			    try{
			    	Integer.valueOf(cIdleTimeout);
			    }catch(Exception e){
			    	// fall back to the default idle timeout when the configured value is not numeric
			    	cIdleTimeout = "300";
			    	cIdleTimeoutUnit = "Seconds";
			    }
				pool.setConnIdleTimeout(Integer.valueOf(cIdleTimeout));
				pool.setConnIdleTimeoutUnit(cIdleTimeoutUnit);
			
			// Cleanup is scheduled last, once the pool has its idle timeout and unit.
			pool.scheduleIdleConnThreadPool();
		}catch(SQLException e)
		{
			throw e;
		}
	}
	
	/**
	 * Shuts down the idle-connection scheduler before destroying pooled connections, then clears
	 * pool so a second stop does nothing.
	 */
	public void stop() throws SQLException
	{
		if ( pool != null)
		{
			pool.destroyIdleConnectionsThreadPool();
			
			pool.destroyPooledConnections();
			pool = null;
		}
	}
	
	public PrintWriter getLogWriter() throws SQLException {
		return null;
	}

	public int getLoginTimeout() {
		return loginTimeout;
	}

	public void setLogWriter(PrintWriter arg0) throws SQLException {
		
	}

	/**
	 * Also written into props as a string, so a data source built later by initDataSource receives
	 * the new value.
	 */
	public void setLoginTimeout(int timeout) {
		loginTimeout = timeout;
		props.setProperty("loginTimeout", Integer.toString(loginTimeout));
	}

	public boolean isWrapperFor(Class<?> arg0) throws SQLException {
		if ( arg0.isAssignableFrom(this.getClass())) 
		{
			return true;
		}
		return false;
		
	}

	/**
	 * Returns this instance cast to the requested type when that type is this class or one of its
	 * supertypes or interfaces, and null for any other type instead of throwing.
	 */
	public <T> T unwrap(Class<T> arg0) throws SQLException {
		if ( arg0.isAssignableFrom(this.getClass()))
		{
			return arg0.cast(this);
		}else
		{
			return null;
		}
	}

	/**
	 * Calls preConnectionCreate on each hook in vector order with the pool's current data source,
	 * then takes a pooled connection; postConnectionCreate runs on each hook only when a
	 * connection was returned, and an SQLException from a hook reaches the caller.
	 */
	public Connection getConnection() throws SQLException 
	{

		for(ConnectionHookService connectionHookService:this.connectionHooks){
			 connectionHookService.preConnectionCreate(this.pool.getDatasource());
		}
		
        Connection con = pool.getPooledConnection();
        
        
		for(ConnectionHookService connectionHookService:this.connectionHooks){
        	 if (con != null) {
        		 connectionHookService.postConnectionCreate(pool.getDatasource() , con);
        	 }
        }
	
		
       
		return con;
	}

	public Connection getConnection(String username, String password)
			throws SQLException {
		return null;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return null;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * A null value updates the field but leaves the earlier entry in props; setPassword and setUrl
	 * behave the same way.
	 */
	public void setUsername(String username) {
		this.username = username;
		if (username != null) {
			this.props.setProperty("user",username);
		}
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
		if (password != null) {
			this.props.setProperty("password",password);
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
		if (url != null) {
			this.props.setProperty("url",url);
		}
	}
	

	/**
	 * Builds a new ConnectionPoolDataSource from the current props and swaps it into the existing
	 * pool without recreating the pool; creation failures are rethrown as an unchecked
	 * IllegalStateException.
	 */
	public void hotUpdate()
	{
		try {
			initDataSource();
			pool.setDatasource(dataSource);
		} catch (SQLException e) {
			throw new IllegalStateException("Unable to re-create the connection pool data source", e);
		}
	}

	public String getResourceName() {
		return resourceName;
	}
	
	public String getDriver() {
		return driver;
	}
}
