/*
 * Hands out one cached service object per connection and kind, from a single lazily created
 * factory instance. Keys are a kind prefix followed by the connection's hash key, so two
 * connections with equal hash keys share one object. servicesMap holds WebAPIServiceInterfaceImpl
 * entries for both kinds, kept apart only by the prefix, while webAPIServicesMap holds
 * WebAPIService entries the same way. Every accessor is synchronized on the factory, and each one
 * that takes a connection rejects null with IllegalArgumentException.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;

import java.util.HashMap;
import java.util.Map;

public class WebAPIServiceFactory {

	/**
	 * Keys look like ORGANIZATION_ plus the hash key, for example ORGANIZATION_abc for hash key
	 * abc, while the discovery form DISCOVERY_abc names a separate entry in the same map.
	 */
	private static final String KEY_ORGANIZATION_PREFIX = "ORGANIZATION_";
	private static final String KEY_DISCOVERY_PREFIX = "DISCOVERY_";
	private static WebAPIServiceFactory instance;
	private Map<String, WebAPIServiceInterfaceImpl> servicesMap = new HashMap<String, WebAPIServiceInterfaceImpl>();
	private Map<String, WebAPIService> webAPIServicesMap = new HashMap<String, WebAPIService>();
	public static final String LOCK = "lock";

	/**
	 * Class-level synchronization makes concurrent first calls all receive the same single
	 * instance.
	 */
	public static synchronized WebAPIServiceFactory getInstance() {
		if (instance == null) {
			instance = new WebAPIServiceFactory();
		}

		return instance;
	}
	
	public synchronized WebAPIServiceInterfaceImpl getOrganizationService1(ConnectionConfiguration connection) {
		// Besides the factory's own monitor, this method also holds the monitor of the LOCK string
		// while it looks up and fills servicesMap.
		synchronized (LOCK) {
			if (connection == null) {
				throw new IllegalArgumentException("connection is null");
			}
			
			String key = new StringBuilder(KEY_ORGANIZATION_PREFIX)
					.append(connection.getHashKey()).toString();
			
			WebAPIServiceInterfaceImpl service = servicesMap.get(key);
			// The lookup and the put run under the same lock, so one key never gets two service
			// objects.
			if (service == null) {
				service = new WebAPIServiceInterfaceImpl(connection);
				servicesMap.put(key, service);
			}

			return service;
		}
	}

	public synchronized WebAPIServiceInterfaceImpl getDiscoveryService1(ConnectionConfiguration connection) {
		if (connection == null) {
			throw new IllegalArgumentException("connection is null");
		}

		String key = new StringBuilder(KEY_DISCOVERY_PREFIX)
				.append(connection.getHashKey()).toString();
		WebAPIServiceInterfaceImpl service = servicesMap.get(key);
		if (service == null) {
			service = new WebAPIServiceInterfaceImpl(connection);
			servicesMap.put(key, service);
		}

		return service;
	}

	/**
	 * get {@link WebAPIService} by connection configuration
	 * @param connection
	 * @return the cached or newly created service
	 */
	public synchronized WebAPIService getOrganizationService(ConnectionConfiguration connection) {
		if (connection == null) throw new IllegalArgumentException("connection is null");
		String key = new StringBuilder(KEY_ORGANIZATION_PREFIX).append(connection.getHashKey()).toString();
		WebAPIService service = webAPIServicesMap.get(key);
		if (service == null) {
			service = new WebAPIService(connection);
			webAPIServicesMap.put(key, service);
		}
		return service;
	}

	/**
	 * get {@link WebAPIService} by connection configuration
	 * @param connection
	 * @return the cached or newly created service
	 */
	public synchronized WebAPIService getDiscoveryService(ConnectionConfiguration connection) {
		if (connection == null) throw new IllegalArgumentException("connection is null");
		String key = new StringBuilder(KEY_DISCOVERY_PREFIX).append(connection.getHashKey()).toString();
		WebAPIService service = webAPIServicesMap.get(key);
		if (service == null) {
			service = new WebAPIService(connection);
			webAPIServicesMap.put(key, service);
		}
		return service;
	}
}
