/*
 * Declares the configuration bean of a TCP connection shared resource: host, port, pooling limits,
 * the SSL flag, and the SSL client and identity references bound to it. The factory sets the plain
 * properties from configuration. The set and unset methods for references are named as bind and
 * unbind callbacks in the factory's dependency descriptors.
 */
package com.tibco.bw.sharedresource.tcpconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;

public interface TCPConnectionAdminObject
{
	void setHost(String host);

	String getHost();

	void setPort(String port);

	String getPort();

	void setEnableConnectionPool(boolean enableConnectionPool);

	boolean isenableConnectionPool();

	void setMaxConnections(int maxConnections);

	int getMaxConnections();  

	void setWhenExhaustedAction(String whenExhaustedAction);

	String getWhenExhaustedAction(); 
	
	void setName(String name);
	
	String getName();
	
	int getMaxWaitTime();
	
	void setMaxWaitTime(int maxWaitTime);
	
	int getIdleTimeout();
	
	void setIdleTimeout(int idleTimeout);
	
	void setUseSSL(boolean useSSL);
	
	boolean isUseSSL();
	
	void setSSLClientResource(ResourceReference sslClientResource);
	
	ResourceReference getSSLClient();
	
	void unsetSSLClientResource();
	
	void setIdentityResource(ResourceReference identityResource);
	
	ResourceReference getIdentityResource(); 
	
	void unsetIdentityResource();

}
