/*
 * Shares realm server connections between callers whose connection parameters match.
 * createRealmServerConnection builds a string key from the parameters, returns the cached realm on
 * a hit, and otherwise connects and stores the new realm under that key. delete looks up the same
 * key and forwards to the cached connection. Both public methods synchronize on the cache, so
 * concurrent calls with one key cannot both open a connection.
 */
package com.tibco.bw.sharedresource.ftl.runtime;

import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache a set of realm server connections, keyed by their connection
 * parameters, so that resources with the same parameters share a connection.
 */
public class FTLRealmServerConnectionCache {

	/**
	 * Maps buildKey strings to connections; filled only by createRealmServerConnection.
	 */
	private Map<String, FTLRealmServerConnection> connections = new HashMap<String, FTLRealmServerConnection>();

	private FTLRealmServerConnectionCache() {
		super();
	}

	/**
	 * clientLabel and aRealmServerTrustFile are not part of the key, so a hit returns the realm
	 * made with the label and trust file of the first call for that key.
	 */
	public synchronized Realm createRealmServerConnection(String realmServerUrl, String secondaryRealmServerUrl, String applicationName, String applicationInstanceId,
				String username, String password, String clientLabel, String aRealmServerTrustFile) throws FTLException {

		Realm realm = null;
		TibProperties props = null;
		String key = buildKey(realmServerUrl, secondaryRealmServerUrl, applicationName, applicationInstanceId, username, password);

		FTLRealmServerConnection connection = connections.get(key);
		if (connection != null) {
			realm = connection.getRealmServerConnection();
		} else {
			props = FTL.createProperties();
			// The password is set only when a username is given, which matches how buildKey
			// appends it.
			if (username != null) {
				props.set("com.tibco.ftl.client.username", username);	
				if (password != null) {
					props.set("com.tibco.ftl.client.userpassword", password);
				}
			}
			if (secondaryRealmServerUrl != null) {
				props.set("com.tibco.ftl.client.secondary", secondaryRealmServerUrl);
			}
			if (applicationInstanceId != null) {
				props.set("com.tibco.ftl.client.appinstance.identifier", applicationInstanceId);
			}
			if (clientLabel != null) {
				props.set("com.tibco.ftl.client.label", clientLabel);
			}

			// Trust settings are added only for a non-null, non-empty trust file path.
			if (aRealmServerTrustFile != null && !aRealmServerTrustFile.equals("")) {
				props.set("com.tibco.ftl.trust.type", 1L);
				props.set("com.tibco.ftl.trust.file", aRealmServerTrustFile);
			}
			try {
				realm = FTL.connectToRealmServer(realmServerUrl, applicationName, props);
			} catch (Exception e) {
				throw e;
			} finally {
				props.destroy();
			}
			// The properties are released whether or not the connect succeeds; the new realm is then
			// cached under the key.
			connection = new FTLRealmServerConnection(realm);
			connections.put(key, connection);
		}

		return realm;

	}

	/**
	 * A key with no cached entry does nothing.
	 */
	public synchronized void delete(String realmServerUrl, String secondaryRealmServerUrl, String applicationName, String applicationInstanceId, String username, String password) throws FTLException {
		String key = buildKey(realmServerUrl, secondaryRealmServerUrl, applicationName, applicationInstanceId, username, password);
		FTLRealmServerConnection connection = connections.get(key);
		if (connection != null) {
			connection.delete();
		} 
	}

	private String buildKey(String realmServerUrl, String secondaryRealmServerUrl, String applicationName, String applicationInstanceId, String username, String password) {
		String key = realmServerUrl+applicationName;
		if (secondaryRealmServerUrl != null) key += secondaryRealmServerUrl;
		if (applicationInstanceId != null) key += applicationInstanceId;
		if (username != null) {
			key += username;
			if (password != null) key += password;
		}
		return key;
	}

}
