/*
 * Keeps one process-wide holder of host, port and context for the stats REST client, created
 * lazily by get and changed through its setters; its starting values match the defaults in
 * RESTConstants.
 */
package com.tibco.bw.thor.management.execution.stats.rest.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RESTConfig {
	private Logger logger = LoggerFactory.getLogger(RESTConfig.class.getName());
	/**
	 * volatile so the double-checked locking in get publishes a fully constructed instance to
	 * other threads.
	 */
	private static volatile RESTConfig INSTANCE = null;
	private String host = "localhost";
	private int port = 56565;
	private String context = "/bwi";

	/**
	 * Singleton instance
	 */
	private RESTConfig() {
		logger.info(new StringBuilder().append("Initilizing stats rest client with host:").append(host).append(" port:").append(port).append(" context:").append(context).toString());
	}

	/**
	 * The application should only have single instance of this configuration
	 * object.
	 * 
	 * @return the shared configuration instance
	 */
	public static RESTConfig get() {
		// The first check skips the lock once the instance exists; the second, inside the lock,
		// stops two threads that both saw null from each building one.
		if (INSTANCE == null) {
			synchronized (RESTConfig.class) {
				if (INSTANCE == null) {
					INSTANCE = new RESTConfig();
				}
			}
		}
		return INSTANCE;
	}

	// ////////////////////////////////////////////////////////////////////
	// /////////////////// GETTER SETTER //////////////////////////////////

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
	
	public String getContext(){
		return context;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setContext(String context) {
		this.context= context;
	}
	
	/**
	 * Sets all three values in one call and logs the new values at info level.
	 */
	public void setRESTConfig(String host,int port, String context) {
		this.host = host;
		this.port = port;
		this.context = context;
		logger.info(new StringBuilder().append("Updated stats rest client with host:").append(this.host).append(" port:").append(this.port).append(" context:").append(this.context).toString());
	}
}
