package com.tibco.bw.sharedresource.dynamicscrmrest.model.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Class Description
 * This class contains the some methods to manage connection.
 */
public class WebAPIServiceFactory {
	/**
	 * Separate prefixes keep organization and discovery services for the same configuration apart.
	 */
	private static final String KEY_ORGANIZATION_PREFIX = "ORGANIZATION_";
	private static final String KEY_DISCOVERY_PREFIX = "DISCOVERY_";
	private static WebAPIServiceFactory _instance = null;
	/**
	 * Entries are never removed; there is one service per distinct key.
	 */
	private Map<String, AbstractServiceBase> ServicesMap = new HashMap<String, AbstractServiceBase>();

	/**
	 * Singleton
	 * @return the factory instance
	 */
	public static synchronized WebAPIServiceFactory getInstance()
	{
		if(_instance == null)
			_instance = new WebAPIServiceFactory();
		return _instance;
	}
	
	/**
	 * get {@link WebAPIService} by connection configuration
	 * @param connection
	 * @return the cached or newly created service
	 */
	public synchronized WebAPIService getOrganizationService(ConnectionConfiguration connection){
		if(connection == null) throw new IllegalArgumentException("connection is null");
		// For example, "ORGANIZATION_" followed by the MD5 digest of the configuration.
		String key = new StringBuilder(KEY_ORGANIZATION_PREFIX).append(connection.getHashKey()).toString();
		WebAPIService service = (WebAPIService)ServicesMap.get(key);
		if(service == null) {
			service = new WebAPIService(connection);
			ServicesMap.put(key, service);
		}
		return service;
	}
	
	/**
	 * get {@link WebAPIService} by connection configuration
	 * @param connection
	 * @return the cached or newly created service
	 */
	public synchronized WebAPIService getDiscoveryService(ConnectionConfiguration connection){
		if(connection == null) throw new IllegalArgumentException("connection is null");
		String key = new StringBuilder(KEY_DISCOVERY_PREFIX).append(connection.getHashKey()).toString();
		WebAPIService service = (WebAPIService)ServicesMap.get(key);
		// Builds the same WebAPIService type as getOrganizationService; only the key differs.
		if(service == null) {
			service = new WebAPIService(connection);
			ServicesMap.put(key, service);
		}
		return service;
	}
}
