/*
 * Shares one realm connection among callers that pass the same connection attributes, counting
 * references so the realm closes only when the last user releases it. The single instance maps a
 * key built from the attributes to a reference-counted wrapper. Both create and delete are
 * synchronized on the instance, which guards the map.
 */
package com.tibco.bw.sharedresource.ftl.runtime;

import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;

import java.util.HashMap;
import java.util.Map;

public class FTLRealmServerConnectionCache {

	private Map<String, FTLRealmServerConnection> mRealmServerConnectionMap = new HashMap<String, FTLRealmServerConnection>();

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
	 * creates realm connection reference using FTL connection attributes.
	 */
	public synchronized Realm createRealmServerConnection(
		
			String realmServerURL, String secondaryRealmServerURL,
			String applicationName, String applicationInstanceID,
			String username, String password, String clientLabel,
			String realmServerTrustFile) throws FTLException {

		Realm realm = null;

		// The key omits clientLabel and realmServerTrustFile, so calls differing only in those get
		// the realm created by the first call.
		String key = getKey(realmServerURL, secondaryRealmServerURL,
				applicationName, applicationInstanceID, username, password);
		FTLRealmServerConnection conn = mRealmServerConnectionMap.get(key);
		if (conn != null) {
			// A cache hit adds one reference and returns the same Realm; a new entry starts with
			// one reference.
			realm = conn.getRealmServerConnection();
		} else {
			TibProperties props = FTL.createProperties();
			
			/*
			 * FTL realm server specific options
			 */
			if (username != null) {
				
				props.set("com.tibco.ftl.client.username", username);
				if (password != null) {
					props.set("com.tibco.ftl.client.userpassword",
							password);
				}
				
			}
			if (secondaryRealmServerURL != null){			
				props.set("com.tibco.ftl.client.secondary",
						secondaryRealmServerURL);
			}
			/* 
			 * FTL Application Specific Option
			 */
			if (applicationInstanceID != null) {
				props.set("com.tibco.ftl.client.appinstance.identifier",
						applicationInstanceID);
			}
					
			if (clientLabel != null){
				props.set("com.tibco.ftl.client.label", clientLabel);
			}
			/*
			 * FTL Security options
			 */
			if ((realmServerTrustFile != null)
					&& (!realmServerTrustFile.equals(""))){
				props.set("com.tibco.ftl.trust.type", 1L);
				props.set("com.tibco.ftl.trust.file",
						realmServerTrustFile);
			}
			try {
				realm = FTL.connectToRealmServer(realmServerURL,
						applicationName, props);
			} catch (Exception exp) {
				throw exp;
			} finally {
				// Properties are destroyed on both the success and the failure path; on failure
				// nothing is added to the map.
				props.destroy();
			}

			conn = new FTLRealmServerConnection(realm);
			mRealmServerConnectionMap.put(key, conn);
		}
		return realm;
	}

	public synchronized void delete(String realmServerURL,
			String secondaryRealmServerURL, String applicationName,
			String applicationInstanceName, String username, String password)
			throws FTLException {

		String key = getKey(realmServerURL, secondaryRealmServerURL,
				applicationName, applicationInstanceName, username, password);

		FTLRealmServerConnection conn = mRealmServerConnectionMap.get(key);
		// An unknown key does nothing. The entry is removed only when the wrapper's count reaches
		// zero and its realm is closed; if closing throws, the entry stays.
		if (conn != null && conn.delete())
			mRealmServerConnectionMap.remove(key);

	}

	private String getKey(String realmServerURL,
			String secondaryRealmServerURL, String applicationName,
			String applicationInstanceName, String username, String password) {

		String key = part(realmServerURL) + part(applicationName);

		key = key + part(secondaryRealmServerURL);

		key = key + part(applicationInstanceName);

		// The password enters the key only together with a username, matching how the connection
		// properties are set.
		if (username != null) {
			key = key + part(username);
			if (password != null) {
				key = key + part(password);
			}
		}
		return key;
	}

	private static String part(String value) {
		return value == null ? "-" : value.length() + ":" + value;
	}
}
