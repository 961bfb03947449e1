/*
 * Holds an HTTP proxy's host, port and optional credentials. It renders them as a JSON-like string
 * whose MD5 digest serves as the proxy's hash key.
 */
package com.tibco.bw.sharedresource.xrm;

import com.tibco.bw.sharedresource.xrm.utils.StringUtility;

/**
 * HTTP Proxy Setting.
 */
public class ProxySettingImpl implements ProxySetting {

	private String username;
	private String password;
	private String host;
	/**
	 * Stays 0 when the no-argument constructor is used and setPort is never called.
	 */
	private int port;

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public void setHost(String host) {
		this.host = host;
	}

	@Override
	public int getPort() {
		return port;
	}

	@Override
	public void setPort(int port) {
		this.port = port;
	}

	public ProxySettingImpl() {
		
	}
	
	public ProxySettingImpl(String host, int port) {
		// Leaves both username and password null, for proxies without credentials.
		this(host, port, null, null);
	}
	
	public ProxySettingImpl(String host, int port 
			,String userName, String password) {
		this.host = host;
		this.port = port;
		this.username = userName;
		this.password = password;
	}
	
	/**
	 * The port is written unquoted. Null fields appear as the text "null", because String.format
	 * renders null that way for %s.
	 */
	public String toString() {
		StringBuilder sbuilder = new StringBuilder();
		sbuilder.append(String.format("\"username\":\"%s\",", this.username));
		sbuilder.append(String.format("\"password\":\"%s\",", this.password));
		sbuilder.append(String.format("\"host\":\"%s\",", this.host));
		sbuilder.append(String.format("\"port\":%s", this.port));
		
		return new StringBuilder("{").append(sbuilder.toString()).append("}").toString();
	}
	
	@Override
	public String getHashKey() {
		// Two settings with equal fields produce the same digest, since only toString feeds it.
		String md5 = StringUtility.getMD5Digest(this.toString());
		return md5;
	}

}
