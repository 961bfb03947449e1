/*
 * Holds a server name with its HTTP and OSGi ports, kept as strings, mainly to print a one-line
 * description.
 */
package com.tibco.bw.thor.management.domain.utils;

public class BW6ServerConfig
{
	String serverName;
	String httpPort;
	String osgiPort;
	
	public BW6ServerConfig(String name, String httpPort, String osgiPort)
	{
		this.serverName = name;
		this.httpPort = httpPort;
		this.osgiPort = osgiPort;
	}

	public String getServerName()
	{
		return serverName;
	}
	@Override
	public String toString()
	{
		return "Server: " + serverName + " httpPort: " + httpPort + " osgiPort: " + osgiPort;  
	}
}
