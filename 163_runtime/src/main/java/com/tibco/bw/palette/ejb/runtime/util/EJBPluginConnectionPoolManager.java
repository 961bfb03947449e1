package com.tibco.bw.palette.ejb.runtime.util;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.Hashtable;

/**
 * One pool per key, reference-counted. Creating with an existing key adds a user, and deleting
 * removes one, releasing the pool at zero.
 */
public class EJBPluginConnectionPoolManager {

	// Hashtable that maps a key to its connection pool.
	private static Hashtable pools = new Hashtable();
		
	public static EJBPluginConnectionPool createConnectionPool(
		String key,
		EJBPluginJNDIConnectionInfo jndiConnectionInfo,
		ActivityContext ac,ClassLoader cl,ActivityLogger activityLogger)
		throws Exception {

		// Check to see if the connection pool is already
		// in the hashtable
		EJBPluginConnectionPool connPool = null;

		// Lookup and creation share one lock so one key never gets two pools. Later callers'
		// connection info is ignored.
		synchronized (pools) {
			connPool = (EJBPluginConnectionPool) pools.get(key);
			if (connPool == null) {
				connPool = new EJBPluginConnectionPool(jndiConnectionInfo, ac, cl,activityLogger);
				pools.put(key, connPool);

			} else {
				connPool.addUser();
			}
		}

		return connPool;
	}

	// Remove one user from the connection pool and release it when no users remain.
	public static void deleteConnectionPool(String key, ActivityContext ac) {

		if (key == null)
			return;

		synchronized (pools) {
			EJBPluginConnectionPool connPool = (EJBPluginConnectionPool) pools.get(key);
			if (connPool != null) {
				connPool.removeUser();
				int numUsers = connPool.getUsers();
				// <= 0 also covers deletes beyond the number of creates.
				if (numUsers <= 0) {
					connPool.releaseAll(ac);
					pools.remove(key);
				}
			}

		}
	}
}
