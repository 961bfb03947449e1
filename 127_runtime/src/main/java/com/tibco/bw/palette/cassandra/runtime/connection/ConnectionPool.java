/*
 * Keeps one pooled Cassandra session wrapper per string key in a static map, with every access
 * synchronized on the class. put checks whether the entry already stored under the key can be
 * reused; if not, it initializes the supplied object, which opens a new session, and stores it in
 * place of the old one. get only looks up the key and returns null for keys never put.
 */
package com.tibco.bw.palette.cassandra.runtime.connection;

import com.datastax.driver.core.exceptions.DriverException;

import java.util.HashMap;
import java.util.Map;

public class ConnectionPool {

	private static Map<String, ConnectionPoolObject> connectionPool = new HashMap<String, ConnectionPoolObject>();

	public synchronized static ConnectionPoolObject put(String key, ConnectionPoolObject newVal) throws Exception {
		
		ConnectionPoolObject prevObject = connectionPool.get(key);
		if (prevObject != null) {

			boolean closed = false;
			
			String loggedKs = null;
			
			try {
				loggedKs = prevObject.getSession().getLoggedKeyspace();
				// A null logged keyspace counts as closed, and so does a driver error thrown while
				// probing the session.
				closed = prevObject.getSession().isClosed() || ( loggedKs ==  null );
			}
			catch( DriverException e ) {
				closed = true;
			}

			long currentTs = System.currentTimeMillis();

			// reuse the pooled session only if it is still open and was created within the last minute
			if (Math.abs(currentTs - prevObject.getLastUpdated()) <= 60000 && !closed) {
					return prevObject;
				} else {
					connectionPool.put(key, newVal.init());
					return newVal;
				}
		} else {
			connectionPool.put(key, newVal.init());
			return newVal;
		}

	}

	public synchronized static ConnectionPoolObject get(String key) {
		ConnectionPoolObject object = connectionPool.get(key);
		return object;
	}

}
