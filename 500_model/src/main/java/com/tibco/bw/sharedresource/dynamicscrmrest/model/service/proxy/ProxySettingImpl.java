/*
 * Holds one set of proxy connection settings in mutable fields that are filled by constructors or
 * setters. toString renders every field as brace-wrapped text, and getHashKey digests that text,
 * so the key follows whatever the fields hold when it is called.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

public class ProxySettingImpl implements ProxySetting {

	private String username;
	private String password;
	private String host;
	/**
	 * Primitive, so it reads 0 when built with the no-argument constructor and never set.
	 */
	private int port;

	/**
	 * Stays null unless the setter or the five- or six-argument constructor assigns it; toString
	 * handles the null case.
	 */
	private AuthenticationType proxyAuthType;
	private String proxyDomain;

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

	@Override
	public AuthenticationType getProxyAuthType() {
		return proxyAuthType;
	}

	@Override
	public void setProxyAuthType(AuthenticationType proxyAuthType) {
		this.proxyAuthType = proxyAuthType;
	}

	@Override
	public String getProxyDomain() {
		return proxyDomain;
	}

	@Override
	public void setProxyDomain(String proxyDomain) {
		this.proxyDomain = proxyDomain;
	}

	/**
	 * Leaves every reference field null and port 0 until setters run.
	 */
	public ProxySettingImpl() {
	}

	public ProxySettingImpl(String host, int port) {
		// Delegates with null username and password; auth type and domain also stay null.
		this(host, port, null, null);
	}

	public ProxySettingImpl(String host, int port, String userName, String password) {
		this.host = host;
		this.port = port;
		this.username = userName;
		this.password = password;
	}

	public ProxySettingImpl(String host, int port, String userName, String password, AuthenticationType authType) {
		this.host = host;
		this.port = port;
		this.username = userName;
		this.password = password;
		this.proxyAuthType = authType;
	}

	public ProxySettingImpl(String host, int port, String userName, String password, AuthenticationType authType,
			String authDomain) {
		this.host = host;
		this.port = port;
		this.username = userName;
		this.password = password;
		this.proxyAuthType = authType;
		this.proxyDomain = authDomain;
	}

	@Override
	public String toString() {
		// Each value goes through %s, so a null field becomes the text null; port is written
		// unquoted, e.g. "port":8080.
		final StringBuilder sbuilder = new StringBuilder();
		sbuilder.append(String.format("\"username\":\"%s\",", username));
		sbuilder.append(String.format("\"password\":\"%s\",", password));
		sbuilder.append(String.format("\"host\":\"%s\",", host));
		sbuilder.append(String.format("\"port\":%s", Integer.valueOf(port)));
		// The null check is needed because calling name() on an unset auth type would throw.
		sbuilder.append(String.format("\"authtype\":%s", proxyAuthType != null ? proxyAuthType.name() : null));
		sbuilder.append(String.format("\"authdomain\":%s", proxyDomain));

		return new StringBuilder("{").append(sbuilder.toString()).append("}").toString();
	}

	/**
	 * Generate ProxySetting fragment hashKey
	 */
	@Override
	public String getHashKey() {
		// The digest input is toString, which covers all six fields, so changing any field,
		// password included, changes the key input.
		final String md5 = StringUtility.getMD5Digest(toString());
		return md5;
	}

}
