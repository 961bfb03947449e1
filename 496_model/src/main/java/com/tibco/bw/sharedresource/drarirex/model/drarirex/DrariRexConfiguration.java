/*
 * Connection settings for the shared resource: schema, server address and port, login credentials
 * with an optional domain password, reconnect and connection-count limits, and an outbound polling
 * interval. The validator in this package reads the login name, both passwords, the server name
 * and the domain-password flag.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface DrariRexConfiguration extends SubstitutableObject {

	public DrariRexSchema getSchema();

	public void setSchema(DrariRexSchema value);

	public String getApplicationServerName();

	public void setApplicationServerName(String applicationServerName);

	public String getPort();

	public void setPort(String value);

	public String getLoginName();

	public void setLoginName(String value);

	public String getPassword();

	public void setPassword(String value);

	public String getUid();

	public void setUid(String uid);

	/**
	 * The attempt count is a boxed Integer and may be null, unlike the primitive reconnect
	 * interval.
	 */
	public Integer getReconnectAttempts();

	public void setReconnectAttempts(Integer reconnectAttempts);

	public int getReconnectInterval();

	public void setReconnectInterval(int reconnectInterval);

	public Integer getNumberOfConnections();

	public void setNumberOfConnections(Integer payload);

	public boolean isUseDomainPassword();

	public void setUseDomainPassword(boolean useDomainPassword);

	public String getDomainPassword();

	public void setDomainPassword(String value);

	public Integer getOutboundPollingInterval();

	public void setOutboundPollingInterval(Integer value);
}
