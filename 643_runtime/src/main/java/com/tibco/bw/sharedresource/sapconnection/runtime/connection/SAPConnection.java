/*
 * Declares what the runtime uses from an SAP connection manager. It registers and looks up client
 * pools, creates and closes per-session dynamic client connections, registers servers and resizes
 * pools. It also exposes the destination data provider and the server request handler factories,
 * and shuts everything down. SAPConnectionImpl is the implementation shown alongside.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime.connection;

import com.sap.conn.jco.server.DefaultServerHandlerFactory;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public interface SAPConnection {

	public SAPClientConnection getClientConnection();

	public abstract void registerClients(List<Properties> poolList,
			Vector<String> activeClients);

	public abstract String registerClient(String poolName, Properties props);
	
	public String registerDynamicClient(String poolName, Properties props);

	/**
	 * In SAPConnectionImpl this returns the connection object held inside the named client rather
	 * than the wrapper, or null for an unknown name.
	 */
	public abstract Object getClientByName(String cname);

	public abstract Collection<SAPClientConnection> getClients();

	public abstract void changeClientConnectionCount(int maxConnections)
			throws Exception;

	public abstract SAPDestinationDataProvider getSapDestinationDataProvider();

	public abstract void registerServers(List<Properties> poolList);

	public abstract Map<String, String> getServerConnectionList();

	public abstract void shutdown();

	public abstract Map<String, DefaultServerHandlerFactory.RequestHandlerFactory> getFactoryMap();

	public abstract SAPClientConnection getDynamicConnBySessionId(String sessionId);
	
	public abstract void closeDynamicConnBySessionId(String sessionId);
}
