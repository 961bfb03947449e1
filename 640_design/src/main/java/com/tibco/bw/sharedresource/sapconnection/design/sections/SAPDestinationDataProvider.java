package com.tibco.bw.sharedresource.sapconnection.design.sections;

import com.sap.conn.jco.ext.DataProviderException;
import com.sap.conn.jco.ext.DestinationDataEventListener;
import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;

import java.util.HashMap;
import java.util.Properties;

/**
 * this class implements the DestinationDataProvider to make provider.
 * 
 * 
 */
public class SAPDestinationDataProvider implements DestinationDataProvider {
	private DestinationDataEventListener listener;
	private HashMap<String, Properties> destinationProperties = new HashMap<String, Properties>();
	private int maxConnections = 0;
	private int expirationTime = 0;
	private int expirationCheckPeriod = 0;
	/**
	 * One provider for the whole JVM, because it is registered with the JCo Environment.
	 */
	private static SAPDestinationDataProvider instance = null;

	private SAPDestinationDataProvider() {
	}

	/**
	 * return a single instance of this class
	 * 
	 * @return instance
	 */
	public static synchronized SAPDestinationDataProvider getDestinationDataProvider() throws Error {
		// Synchronized, so concurrent first calls create and register only one instance.
		if (instance == null) {
			instance = new SAPDestinationDataProvider();
			try {
				Environment.registerDestinationDataProvider(instance);
			} catch (Error e) {
				throw e;
			}
		}
		return instance;
	}

	/**
	 * set the maxConnections, expirationTime and expirationCheckPeriod
	 * 
	 * @param maxpool
	 *            set the max number of connection
	 * @param expirationTime
	 *            set the active time of one connection
	 * @param expirationCheckPeriod
	 *            set the valid time period check
	 */
	public void initialize(int maxpool, int expirationTime, int expirationCheckPeriod) {
		// Writes go through the static instance, so the values are shared no matter which
		// reference is used.
		instance.maxConnections = maxpool;
		instance.expirationTime = expirationTime;
		instance.expirationCheckPeriod = expirationCheckPeriod;
	}

	/**
	 * @return maxConnections
	 */
	public int getMaxConnections() {
		return this.instance.maxConnections;
	}

	/**
	 * @return expirationTime
	 */
	public int getExpirationTime() {
		return this.instance.expirationTime;
	}

	/**
	 * @return expirationCheckPeriod
	 */
	public int getExpirationCheckPeriod() {
		return this.instance.expirationCheckPeriod;
	}

	/**
	 * Part of DestinationDataProvider interface
	 * 
	 * @param destinationName
	 * @return destinationProperties
	 */
	public Properties getDestinationProperties(String destinationName) {
		try {
			Properties p;
			synchronized (this.destinationProperties) {
				p = this.destinationProperties.get(destinationName);
			}
			// A null result means this provider has no entry under that name.
			if (p == null) {
				return null;
			}
			// An empty Properties counts as a misconfiguration, which is distinct from an unknown
			// destination.
			if (p.isEmpty()) {
				throw new DataProviderException(DataProviderException.Reason.INVALID_CONFIGURATION,
						"destination configuration is incorrect", null);
			}
			return p;
		} catch (DataProviderException dpe) {
			throw dpe;
		} catch (RuntimeException re) {
			// Runtime failures in the lookup are rethrown as DataProviderException with
			// INTERNAL_ERROR.
			throw new DataProviderException(DataProviderException.Reason.INTERNAL_ERROR, re);
		}
	}

	/**
	 * set the DestinationDataEventListener
	 * 
	 * @param eventListener
	 */
	public void setDestinationDataEventListener(DestinationDataEventListener eventListener) {
		this.listener = eventListener;
	}

	/**
	 * return true by default
	 * 
	 * @return true
	 */
	public boolean supportsEvents() {
		// Returning true tells JCo to supply a listener, which changeProperties uses to report
		// updates.
		return true;
	}

	/**
	 * changes destination Properties in real time
	 * 
	 * @param destinationName
	 * @param properties
	 */
	public void changeProperties(String destinationName, Properties properties) {
		// Changes to the map and the listener calls happen under one lock, so notifications follow
		// the order of the changes.
		synchronized (this.destinationProperties) {
			// The listener is used without a null check, so it must be set before any change.
			// Passing null properties removes the destination.
			if (properties == null) {
				// A deletion is reported only when an entry actually existed.
				if (this.destinationProperties.remove(destinationName) != null) {
					this.listener.deleted(destinationName);
				}
			} else {
				this.destinationProperties.put(destinationName, properties);
				// An update is reported on every put, including a name that was not there before.
				this.listener.updated(destinationName);
			}
		}
	}
}
