/*
 * Holds the Cassandra connection settings and an optional bound SSL client reference. Each
 * getConnection call passes both to a fresh CassandraConnectionHandler, which opens a new driver
 * Session.
 */
package com.tibco.bw.sharedresource.cassandra.runtime;

import com.datastax.driver.core.Session;
import com.tibco.bw.sharedresource.cassandra.runtime.connection.CassandraConnectionHandler;
import com.tibco.bw.sharedresource.cassandra.runtime.connection.CassandraConnectionInfo;
import com.tibco.bw.sharedresource.runtime.ResourceReference;

public class CassandraConnectionResource{

	public CassandraConnectionInfo info;
	private ResourceReference sslClient;

	public CassandraConnectionResource(CassandraConnectionInfo info) {
		this.info = info;
	}

	public Session getConnection() throws Exception {
				
		return new CassandraConnectionHandler(info).getConnection(sslClient);

	}
	
	/**
	 * The factory's dependency descriptor calls this by name. Unbind clears the reference, so
	 * later connections see none.
	 */
	public void bindSSLClientResource(ResourceReference resourceReference){
		this.sslClient = resourceReference;
	}
	
	public void unbindSSLClientResource(){
		sslClient = null;
	}
}
