/*
 * Contract for handing out a Cassandra driver session to callers.
 */
package com.tibco.bw.palette.cassandra.getCassandraConnection;

import com.datastax.driver.core.Session;

public interface CassandraConnectionAccessor {

	public abstract Session getSession();

}
