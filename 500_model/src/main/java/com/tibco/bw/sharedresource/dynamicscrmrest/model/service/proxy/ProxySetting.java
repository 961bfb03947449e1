/*
 * Defines the contract for proxy connection settings: host, port, username, password,
 * authentication type and domain, each with a getter and setter. Implementations also supply a
 * read-only hash key derived from these settings, so callers can tell settings apart.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;

public interface ProxySetting {

	public abstract String getUsername();

	public abstract void setUsername(String username);

	public abstract String getPassword();

	public abstract void setPassword(String password);

	public abstract String getHost();

	public abstract void setHost(String host);

	public abstract int getPort();

	public abstract void setPort(int port);

	public abstract AuthenticationType getProxyAuthType();

	public abstract void setProxyAuthType(AuthenticationType authType);

	public abstract String getProxyDomain();

	public abstract void setProxyDomain(String proxyDomain);

	/**
	 * Has no setter; implementations compute this value from the other settings rather than store
	 * it.
	 */
	public abstract String getHashKey();

}
