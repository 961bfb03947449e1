/*
 * Lifecycle shared by transports: init, destroy and a transport type name.
 */
package com.tibco.bw.binding.soap.runtime.api;

public interface TransportRegulator{
	void init() throws Exception;
	void destroy();
	String getTransportType();
}
