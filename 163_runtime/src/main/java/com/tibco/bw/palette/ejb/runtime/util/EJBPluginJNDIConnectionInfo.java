/*
 * Plain settings read by EJBPluginConnectionPool: retry count, pool size, pause between retries in
 * milliseconds, provider and credential fields, and an optional property table that, when set,
 * replaces all of those provider and credential fields.
 */
package com.tibco.bw.palette.ejb.runtime.util;

import java.io.Serializable;
import java.util.Hashtable;

public class EJBPluginJNDIConnectionInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	public String sharedConnRef = null;
	public int maxRetry = EJBPluginConstants.DEFAULT_CONNECTION_RETRY;
	public int maxConnections =	EJBPluginConstants.DEFAULT_CONNECTION_POOL_SIZE;
	public int retriyInterval = 1000;
	
	public String providerUrl = null;
	public String contextFactory = null;
	public String userName = null;
	public String userPassword = null;
	public boolean validateJndiSecurityContext = false;
	public Hashtable jndiProperties = null;
	
}
