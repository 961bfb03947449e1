/*
 * Carries the connection settings of one Cassandra shared resource; each getConnection call builds
 * a new CassandraConnectionHandler from those settings and returns the Session it provides.
 */
package com.tibco.bw.sharedresource.cassandra.runtime;

import com.datastax.driver.core.Session;
import com.tibco.bw.sharedresource.cassandra.runtime.connection.CassandraConnectionHandler;
import com.tibco.bw.sharedresource.cassandra.runtime.connection.CassandraConnectionInfo;

public class CassandraConnectionResource
{
	public  CassandraConnectionInfo info;
	
	
	public CassandraConnectionResource(CassandraConnectionInfo info)
	{
		super();
			this.info = info;
	}

	public Session getConnection() {
		return (new CassandraConnectionHandler(this.info)).getConnection();
	}
}
