package com.tibco.bw.sharedresource.http.inbound.api;

import com.tibco.neo.exception.BaseException;

import java.net.URI;
import java.util.Dictionary;

public interface HttpConnector {

	/**
	 * This operation triggers the HTTP connector to start its http listener. 
	 */
	public void start() throws BaseException ;

	/**
	 * This operation triggers HTTP connector to stop its http listener.
	 */
	public void stop() throws BaseException;

	
    /**
     * Takes the abstract model, so any subclass such as HttpServletApplicationModel can be
     * deployed.
     */
    public void deployServletApplication(HttpApplicationModel servletApplication) throws BaseException ;


    public void undeployServletApplication(HttpApplicationModel servletApplication) throws BaseException ;
	
	/**
	 * Values are typed as a wildcard, so callers must cast each entry they read.
	 */
	public Dictionary<String, ?> getConfiguration();

    public URI getURI();
    
    
    /**
     * Authenticates the user with the given credentials.
     * @deprecated use {@link #authenticate(String)} instead.
     */
    @Deprecated
    public void authenticate(String username, String password) throws BaseException;

    /**
     * Token form that replaces the deprecated username and password overload.
     */
    public void authenticate(String authToken) throws BaseException;
    
    public boolean isAuthenticationEnabled();
}
