/*
 * Holds the settings of an EJB shared resource as strings. Its numeric getters turn missing, empty
 * or negative values into "0". When useJNDI is true and a JNDI reference is bound through
 * bindJndiResource, the context factory, provider URL, user name and password are copied from that
 * JNDI configuration over any values set directly. setUseJNDI therefore has to run before the
 * bind, or the copy is skipped.
 */
package com.tibco.bw.sharedresource.ejb.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sr.jms.runtime.jndi.JNDIConnectionConfiguration;

public class EJBResource {

	private String maxConnection;
	private String connRetries;
	private String username;
	private String testConnection;

	private String contextFactory;

	private String password;

	private String contexturl;

	private String srname;

	private String retryInterval;

	private boolean useJNDI;

	private JNDIConnectionConfiguration jndiConfig;

	public void bindJndiResource(ResourceReference toBeBound) {
		// The cast assumes the bound reference carries a JNDIConnectionConfiguration; any other
		// resource type fails here with ClassCastException.
		jndiConfig = (JNDIConnectionConfiguration) toBeBound.getResource();
		buildNamingEntries();
	}

	private void buildNamingEntries() {
		// The flag is read at bind time only, so changing useJNDI after the bind does not copy or
		// restore any values.
		if (useJNDI) {
			setContextFactory(jndiConfig.getInitialContextFactory());
			setContexturl(jndiConfig.getProviderUrl());
			setUsername(jndiConfig.getUserName());
			setPassword(jndiConfig.getPassword());
		}
	}

	public void unbindJndiResource(ResourceReference toBeUnbound) {
		// Only the configuration reference is dropped; naming values copied during the bind stay
		// in their fields.
		jndiConfig = null;
	}

	/**
	 * @return the useJNDI
	 */
	public boolean isUseJNDI() {
		return useJNDI;
	}

	/**
	 * @param useJNDI
	 *            the useJNDI to set
	 */
	public void setUseJNDI(boolean useJNDI) {
		this.useJNDI = useJNDI;
	}

	public String getRetryInterval() {
		// Normalises and stores the value: null or "" becomes "0", "-5" becomes "0", and "30"
		// stays "30". A non-numeric string such as "abc" makes Integer.parseInt throw
		// NumberFormatException. The same rule holds in getMaxConnection and getConnRetries.
		if (retryInterval == null || retryInterval.isEmpty()) {
			retryInterval = "0";
			} else if (Integer.parseInt(retryInterval) < 0) {
			retryInterval = "0";
		}
		return retryInterval;
	}

	public void setRetryInterval(String retryInterval) {
		this.retryInterval = retryInterval;
	}
	public EJBResource() {
		super();
	}

	public void setMaxConnection(String maxConnection) {
		this.maxConnection = maxConnection;
	}

	public void setConnRetries(String connRetries) {
		this.connRetries = connRetries;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setTestConnection(String testConnection) {
		this.testConnection = testConnection;
	}

	public void setContextFactory(String contextFactory) {
		this.contextFactory = contextFactory;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setContexturl(String contexturl) {
		this.contexturl = contexturl;
	}

	public String getMaxConnection() {
		if (maxConnection == null || maxConnection.isEmpty()) {
			maxConnection  = "0"; 
			}
		else if (Integer.parseInt(maxConnection )<0) {
			maxConnection  = "0"; 
		}
		return maxConnection;
	}

	public String getConnRetries() {
		if (connRetries == null || connRetries.isEmpty()) {
			connRetries  = "0"; 
		} else if (Integer.parseInt(connRetries)<0) {
			connRetries  = "0"; 
		}
		return connRetries;
	}
	
	public String getUsername() {
		return username;
	}

	public String getTestConnection() {
		return testConnection;
	}

	public String getContextFactory() {
		return contextFactory;
	}

	public String getPassword() {
		return password;
	}

	public String getContexturl() {
		return contexturl;
	}
	
	public String getSrname() {
		return srname;
	}
	
	

	public void setSrname(String srname) {
		this.srname = srname;
	}
}
