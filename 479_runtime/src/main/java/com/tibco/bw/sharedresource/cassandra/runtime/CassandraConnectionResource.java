/*
 * Holds the settings of one Cassandra connection shared resource and hands out driver sessions,
 * passing along the SSL client reference that the framework binds through the bind and unbind
 * methods. That reference is the only field that changes after construction.
 */
package com.tibco.bw.sharedresource.cassandra.runtime;

import com.datastax.driver.core.Session;
import com.tibco.bw.sharedresource.cassandra.runtime.connection.CassandraConnectionHandler;
import com.tibco.bw.sharedresource.cassandra.runtime.connection.CassandraConnectionInfo;
import com.tibco.bw.sharedresource.runtime.ResourceReference;

public class CassandraConnectionResource {

	public CassandraConnectionInfo info;

	private ResourceReference sslClient;

	public CassandraConnectionResource(CassandraConnectionInfo info) {
		this.info = info;
	}

	public Session getConnection() throws Exception {
		// A new handler is built on every call, so a rebind or unbind takes effect on the next
		// call; sslClient is null while nothing is bound.
		return new CassandraConnectionHandler(info).getConnection(sslClient);
	}

	/**
	 * binds sslclient resource
	 * 
	 * @param resourceReference
	 */
	public void bindSSLClientResource(ResourceReference resourceReference) {
		this.sslClient = resourceReference;
	}

	/**
	 * unbinds sslclient resource
	 */
	public void unbindSSLClientResource() {
		sslClient = null;
	}

	public String getConnectionName() {
		return info.getConnectionName();
	}
}
