package com.tibco.bw.palette.oebs.conn;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton holding one pool per URL, user and password.
 */
public class OracleEBSConnectionPoolManager {

	private Map<String, OracleEBSConnectionPool> connectionPoolMap = Collections
			.synchronizedMap(new HashMap<String, OracleEBSConnectionPool>());
	private static OracleEBSConnectionPoolManager instance = null;

	private OracleEBSConnectionPoolManager() {

	}

	public static synchronized OracleEBSConnectionPoolManager getInstance() {
		if (instance == null) {
			instance = new OracleEBSConnectionPoolManager();
		}
		return instance;
	}

	public synchronized OracleEBSConnectionPool getConnectionPool(String url, String user,
			String password, int reTryCount, int timeInterval,
			int maxConnections, int loginTimeout) {
		// The URL and user ignore case, so "jdbc:x"/"u" and "JDBC:X"/"U" share a pool; the password
		// is part of the key too. When a pool exists, the sizing arguments of later calls are ignored.
		String key = (url + "_" + user).toUpperCase() + '\0' + password;
		if (null == connectionPoolMap.get(key)) {
			System.out.println("create connection pool");
			OracleEBSConnectionPool connectionPool = new OracleEBSConnectionPool(url, user,
					password, reTryCount, timeInterval, maxConnections,
					loginTimeout);
			connectionPoolMap.put(key, connectionPool);
			System.out.println("create connecion pool success:\n"
					+ connectionPool);
		} else {
			System.out.println("reuse the pool:\n" + connectionPoolMap.get(key));
		}

		return connectionPoolMap.get(key);
	}

	/**
	 * Closes every connection, including those in use, then empties the map, so the next request
	 * builds new pools. Always returns true.
	 */
	public synchronized boolean releasePools() {
		for (String key : connectionPoolMap.keySet()) {
			OracleEBSConnectionPool pool = connectionPoolMap.get(key);
			pool.closeAllConnections();
		}
		connectionPoolMap.clear();
		return true;
	}
}
