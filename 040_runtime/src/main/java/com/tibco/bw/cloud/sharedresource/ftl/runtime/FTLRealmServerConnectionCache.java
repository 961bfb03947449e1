package com.tibco.bw.cloud.sharedresource.ftl.runtime;

import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches FTLRealmServerConnection objects based on connection parameters. Methods
 * are synchronized since FTLRealmServerConnectionCache objects are accessed by
 * multiple JVM threads.
 */
public class FTLRealmServerConnectionCache {
	
	/**
	 * Keyed by the string from buildKey, so equal parameters share one entry and one Realm.
	 */
	private Map<String, FTLRealmServerConnection> connections = new HashMap<String, FTLRealmServerConnection>();

	private static final FTLRealmServerConnectionCache instance = new FTLRealmServerConnectionCache();

	private FTLRealmServerConnectionCache() {
	}

	/**
	 * Returns the shared cache instance.
	 */
	public static FTLRealmServerConnectionCache getInstance() {
		return instance;
	}

	/**
	 * 
	 * Returns an existing or new Realm object based on connection parameters.
	 * 
	 * @param realmServerURL
	 * @param secondaryRealmServerURL
	 * @param applicationName
	 * @param applicationInstanceID
	 * @param username
	 * @param password
     * @return a Realm that may be newly created or one that was previously cached
	 * @throws FTLException
	 */
	public synchronized Realm createRealmServerConnection(
			String realmServerURL, String secondaryRealmServerURL,
			String applicationName, String applicationInstanceID,
			String username, String password) throws FTLException {
		Realm realm = null;
		
		// A cache hit returns the shared Realm and increments its reference count. Each caller
		// must later call delete with identical parameters.
		String key = buildKey(realmServerURL, secondaryRealmServerURL,
				applicationName, applicationInstanceID, username, password);
		FTLRealmServerConnection conn = connections.get(key);
		if (conn != null) {
			// this is threadsafe
			realm = conn.getRealmServerConnection();
		} else {
			// A password is set only together with a username, matching buildKey, so the key and
			// the connection properties agree.
			TibProperties properties = FTL.createProperties();
			if (username != null) {
				properties.set("com.tibco.ftl.client.username", username); //$NON-NLS-1$
				if(password != null) {
					properties.set("com.tibco.ftl.client.userpassword", password); //$NON-NLS-1$
				}
			}
			if (secondaryRealmServerURL != null)
				properties.set("com.tibco.ftl.client.secondary", secondaryRealmServerURL);
			if (applicationInstanceID != null)
				properties.set("com.tibco.ftl.client.appinstance.identifier", applicationInstanceID);

			try {
				realm = FTL.connectToRealmServer(realmServerURL, applicationName, properties);
				// If connectToRealmServer throws, nothing is put into the cache.
			} finally {
				properties.destroy();
			}

			conn = new FTLRealmServerConnection(realm);
			connections.put(key, conn);
		}
		
		return realm;
	}

	/**
	 * 
	 * Deletes an existing Realm object based on connection parameters. If
	 * necessary, it closes the connection. The connection parameters should
	 * be identical to the ones passed into createRealmServerConnection.
	 * 
	 * @param realmServerURL
	 * @param secondaryRealmServerURL
	 * @param applicationName
	 * @param applicationInstanceID
	 * @param username
	 * @param password
	 * @throws FTLException
	 */
	public synchronized void delete(String realmServerURL,
			String secondaryRealmServerURL, String applicationName,
			String applicationInstanceID, String username, String password) throws FTLException {
		// Parameters that match no cached entry make this a no-op.
		String key = buildKey(realmServerURL, secondaryRealmServerURL,
				applicationName, applicationInstanceID, username, password);
		FTLRealmServerConnection connection = connections.get(key);
		if (connection != null && connection.delete()) {
			connections.remove(key);
		}
	}

	private String buildKey(String realmServerURL, String secondaryRealmServerURL,
			String applicationName, String applicationInstanceID,
			String username, String password) {
		String key = part(realmServerURL) + part(applicationName);
		key += part(secondaryRealmServerURL);
		key += part(applicationInstanceID);
		if(username != null) {
			key += part(username);
			if (password != null) {
				key += part(password);
			}
		}
		return key;
	}

	private static String part(String value) {
		return value == null ? "-" : value.length() + ":" + value;
	}

}
