package com.tibco.bw.palette.oebs.runtime.conn;

import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Singleton that keeps one pool per URL, user name and password for the whole JVM.
 */
public class OracleEBSConnectionPoolManager {

	private Map<String, OracleEBSConnectionPool> connectionPoolMap; // This is keyed by upper-cased url and user name, and password
	private static OracleEBSConnectionPoolManager instance;// The singleton
		
	private OracleEBSConnectionPoolManager() {

		connectionPoolMap = Collections.synchronizedMap(new HashMap<String, OracleEBSConnectionPool>());
		
	}
	
	/* Returns the instance of the PoolManager singleton */
	public static synchronized OracleEBSConnectionPoolManager getInstance() {
	    if (instance == null) {
	        instance = new OracleEBSConnectionPoolManager();
	    }
	    return instance;
	}
		
	public synchronized OracleEBSConnectionPool getConnectionPool(String url,
								  String username,
								  String password,
								  int reTryCount,
								  int timeInterval,
								  int maxConnNum,
								  int loginTimeout,
								  OracleEBSLogUtil logutil) {
		
		// Example: URL "jdbc:oracle:thin:@h:1521:x" with user "apps" gives
		// "JDBC:ORACLE:THIN:@H:1521:X_APPS". Names that differ only in case share one pool.
		String mapKey = url + "_" + username;
		mapKey = mapKey.toUpperCase();
		// the password is part of the pool's key, but not of the name that is logged
		String poolKey = mapKey + '\0' + password;
		OracleEBSConnectionPool connectionPool = connectionPoolMap.get(poolKey);
		
		// An existing pool is returned as it is, and the retry and size arguments of later calls
		// are ignored.
		if (connectionPool == null) {
			if (logutil != null) {
				logutil.info(RuntimeMessageBundle.INFO_CREATE_CONNECTION_POOL, new Object[]{mapKey});
			}
			// create the connection pool, if it is not created yet. 
			connectionPool = new OracleEBSConnectionPool(url, username, password, reTryCount, timeInterval, maxConnNum, loginTimeout, logutil);

			connectionPoolMap.put(poolKey, connectionPool);
			if (logutil != null) {
				logutil.info(RuntimeMessageBundle.INFO_CREATE_CONNECTION_POOL_SUCCESS, new Object[]{mapKey});
			}
		}

		// return the connection pool.
		return connectionPoolMap.get(poolKey);
	}
	
	/*
	 * 
	 * Releases the connection pools and clears them from OracleEBSConnectionPoolManager, so that it can be
	 * reused later by calling getConnectionPool(..) 
	 * 
	 */
	public synchronized boolean releasePools() {
		
		// Iteration is safe here only because every access to the map goes through this manager's
		// synchronized methods.
		Iterator<String> it = connectionPoolMap.keySet().iterator();  
		
		while (it.hasNext()) {

			String mapKey = it.next();
			OracleEBSConnectionPool pool = connectionPoolMap.get(mapKey);
			pool.closeAllConnections();

		}
		
		// After the map is cleared, the next getConnectionPool call builds a new pool for that
		// key.
		connectionPoolMap.clear();
		
		return true;
	}

}
