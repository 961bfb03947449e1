package com.tibco.bw.binding.runtime.config;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The endpoint configuration.
 *
 */
public interface EndpointConfiguration {

	public boolean isInbound();
	
	public String getName();
	
	/**
	 * The endpoint URI.
	 * <p/>
	 * Always ends in ":" (colon)
	 * May contains an empty string in certain use cases 
	 * (e.g. JMS Reference Binding in which the service mapping is all defined in the named entry)
	 * 
	 * @return The endpoint URI.
	 */
	public String getEndpointURI();
	
	
	/**
	 * The Interface QName.
	 */
	public QName getInterface();

	
	/**
	 * Values are plain Objects, so each caller must cast to the type the parameter actually holds.
	 */
	public  Map<String,Object> getParameters() ;
	
}
