/*
 * Wraps a Cassandra session taken from a shared connection resource and records when that session
 * was obtained. The constructor only stores the resource, so init must be called before execute or
 * prepare, which use the session directly. execute returns null instead of calling the driver for
 * a null bound statement, and prepare does the same for null or blank statement text.
 */
package com.tibco.bw.palette.cassandra.runtime.connection;

import com.datastax.driver.core.BoundStatement;
import com.datastax.driver.core.PreparedStatement;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Session;
import com.tibco.bw.sharedresource.cassandra.runtime.CassandraConnectionResource;

public class ConnectionPoolObject {

	private Session session;
	private  CassandraConnectionResource sharedResource;
	/**
	 * Set by init in milliseconds since the epoch; ConnectionPool reuses this object only while
	 * the value is within 60000 ms of the current time.
	 */
	private long lastUpdated;

	public ConnectionPoolObject(CassandraConnectionResource sharedResource)
			throws Exception {
		this.sharedResource = sharedResource;
	}

	public ConnectionPoolObject init() throws Exception {
		this.session = sharedResource.getConnection();
		this.lastUpdated = System.currentTimeMillis();
		return this;
	}

	public long getLastUpdated() {
		return lastUpdated;
	}

	public Session getSession() {
		return session;
	}
	
	public ResultSet execute( BoundStatement sql ) {
		ResultSet result = null;
		
		if ( isNotEmpty( sql ) ) {
			result = session.execute(sql);
		}
		
		return result;
	}
	
	public PreparedStatement prepare( String statement ) {
		PreparedStatement ps = null;
		
		if ( ( statement != null ) && ( ! statement.trim().isEmpty() ) ) {
			ps = session.prepare(statement);
		}
		
		return ps;
	}
	
	private boolean isNotEmpty( BoundStatement s) {
		if ( s != null ) {
			return true;
		}
		
		return false;
	}

}
