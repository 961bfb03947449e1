/*
 * Gives the host, port, user name and password of a connection's HTTP proxy, which the service
 * base applies to each port it builds.
 */
package com.tibco.bw.sharedresource.xrm;

/**
 * The HTTP proxy of a connection.
 */
public interface ProxySetting {

	String getUsername();

	void setUsername(String username);

	String getPassword();

	void setPassword(String password);

	String getHost();

	void setHost(String host);

	int getPort();

	void setPort(int port);

	String getHashKey();
}
