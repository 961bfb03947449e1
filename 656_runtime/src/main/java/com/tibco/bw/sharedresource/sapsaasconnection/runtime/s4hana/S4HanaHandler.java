/*
 * Handles the S/4HANA-specific start and stop work for a SapSaasConnectionResource. start may
 * fetch an OAuth token through S4HanaOAuth and store it on the resource, then installs a fixed
 * thread pool sized from the resource's thread count. stop shuts that pool down, so start must
 * have run first.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime.s4hana;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.ProductSpecificHandler;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class S4HanaHandler implements ProductSpecificHandler {
	
	private S4HanaOAuth s4HanaOAuth;
	private SapSaasConnectionResource connectionResource;
	
	public S4HanaHandler(SapSaasConnectionResource connectionResource,SharedResourceContext sharedResourceContext) {
		super();
		this.connectionResource = connectionResource;
		s4HanaOAuth = new S4HanaOAuth(connectionResource,sharedResourceContext);
	}

	/**
	 * A token is fetched only when the tenant is "Production" and the auth type is "OAuth 2.0".
	 * Null values skip the fetch, and token errors propagate before the pool is created.
	 */
	@Override
	public void start() throws Exception {
		
		//Get token only for production with OAuth 2.0
		if(connectionResource.getTenantType() != null && connectionResource.getTenantType().equals("Production"))
		{
			if(connectionResource.getAuthType() != null && connectionResource.getAuthType().equals("OAuth 2.0"))
			{
				requestAccessToken(true);
			}
		}
		
		// The pool size comes from getThreadNum, which the factory's start sets to at least 1.
		final SapSaasConnectionThreadFactory threadFactory = new SapSaasConnectionThreadFactory();
		connectionResource.setThreadPool(Executors.newFixedThreadPool(connectionResource.getThreadNum(), threadFactory));

	}

	/**
	 * Shutdown can wait up to 120 seconds: first for running tasks to finish, then, after a forced
	 * cancel, again for them to respond.
	 */
	@Override
	public void stop() throws Exception {
		connectionResource.getThreadPool().shutdown();
		try {
	        // Wait a while for existing tasks to terminate
	        if (!connectionResource.getThreadPool().awaitTermination(60, TimeUnit.SECONDS)) {
	        	connectionResource.getThreadPool().shutdownNow(); // Cancel currently executing tasks
	            // Wait a while for tasks to respond to being cancelled
	            if (!connectionResource.getThreadPool().awaitTermination(60, TimeUnit.SECONDS))
	                System.err.println("Pool did not terminate");
	        }
	    } catch (InterruptedException ie) {
	    	// On interrupt, the pool is forced to shut down and the interrupt flag is set again so
	    	// callers can still see it.
	    	connectionResource.getThreadPool().shutdownNow();
	        // Preserve interrupt status
	        Thread.currentThread().interrupt();
	    }
	}

	/**
	 * Asks S4HanaOAuth for a token, then copies the resulting access token onto the connection
	 * resource for use after start.
	 */
	public void requestAccessToken(boolean isFetchToken) throws Exception {
		s4HanaOAuth.requestAccessToken(true);
		// Persist the obtained token
		connectionResource.setAccessToken(s4HanaOAuth.getAccessToken());
		connectionResource.setRefreshToken(connectionResource.getRefreshToken());
	}
	
	public S4HanaOAuth getS4HanaOAuth() {
		return s4HanaOAuth;
	}

	public void setS4HanaOAuth(S4HanaOAuth s4HanaOAuth) {
		this.s4HanaOAuth = s4HanaOAuth;
	}

	public SapSaasConnectionResource getConnectionResource() {
		return connectionResource;
	}

	public void setConnectionResource(SapSaasConnectionResource connectionResource) {
		this.connectionResource = connectionResource;
	}

}
