/*
 * Manages SAP connections for one shared resource: client pools keyed by pool name, JCo server
 * connections keyed by name, and per-session dynamic clients held in the resource's map. A server
 * is identified by a key built from program ID, gateway host and lowercased gateway service.
 * serverInfo maps that key to a pool name and servers maps the name to its connection, so lookups
 * pass through both maps. serverInfo and factoryMap are static and shared by every instance, and
 * shutdown clears both. The constructor runs initialize, which fetches the server and destination
 * data providers and passes zero for connection count and expiration settings.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime.connection;

import com.sap.conn.jco.JCoCustomRepository;
import com.sap.conn.jco.server.DefaultServerHandlerFactory;
import com.sap.conn.jco.server.JCoServer;
import com.sap.conn.jco.server.JCoServerState;
import com.tibco.bw.sharedresource.sapconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SAPConnectionImpl implements SAPConnection, SAPConstants {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Static, so every instance shares these handler factories, and shutdown or shutdownJCoServer
	 * on any instance clears them for all.
	 */
	private static Map<String, DefaultServerHandlerFactory.RequestHandlerFactory> factoryMap = new ConcurrentHashMap<>();

	private HashMap<String, SAPServerConnection> servers = new HashMap<>();

	/**
	 * Keyed by pool name. As a ConcurrentHashMap it rejects null keys, so a lookup with a null
	 * name throws NullPointerException.
	 */
	private ConcurrentHashMap<String,SAPClientConnection> clients = new ConcurrentHashMap<>();

	/**
	 * Maps a server key (programID.gatewayHost.gatewayservice) to a pool name. It is static,
	 * shared across instances and returned directly by getServerConnectionList.
	 */
	private static HashMap<String, String> serverInfo = new HashMap<>();

	/**
	 * Holds the keys of servers stopped at least once; shutdownJCoServer compares its size with
	 * servers.size().
	 */
	private List<String> stoppedJCoServer = new ArrayList<>();

	/**
	 * Holds one custom repository per SAP system ID, shared by all dynamic connections to that
	 * system.
	 */
	private ConcurrentHashMap<String, JCoCustomRepository> dynamicJCoRepos = new ConcurrentHashMap<String, JCoCustomRepository>();

	/**
	 * Lists the allowed destination names; an empty list accepts every destination, as
	 * isDestinationValid shows.
	 */
	private List<String> validOutboundDestination = new ArrayList<>();

	private List<String> validInboundDestination = new ArrayList<>();

	private SAPServerDataProvider sapServerDataProvider = null;

	private SAPDestinationDataProvider sapDestinationDataProvider = null;

	private SAPConnectionResource sr = null;

	private int maxConnections = 0;

	private int expirationTime = 0;

	private int expirationCheckPeriod = 0;

	public enum ClientTypes {

		DEDICATED,

		LOGONGROUP,

		SNC,

		SNCLOGONGROUP

	}

	public SAPConnectionImpl(SAPConnectionResource sr, int numServerConn) throws Exception {

		this.sr = sr;

		initialize(numServerConn);

	}

	private void initialize(int numServerConn) throws Exception {

		this.maxConnections = 0;
		
		this.sapServerDataProvider = SAPServerDataProvider.getServerDataProvider();

		this.sapServerDataProvider.setMaxConnections(this.maxConnections);

		this.sapDestinationDataProvider = SAPDestinationDataProvider.getDestinationDataProvider();

		this.sapDestinationDataProvider.initialize(this.maxConnections, this.expirationTime, this.expirationCheckPeriod);

	}

	@Override
	public void shutdown() {
		if (servers != null) {
			Collection<SAPServerConnection> sapServerConn = servers.values();
			Iterator<SAPServerConnection> sapServerConnIter = sapServerConn.iterator();

			while (sapServerConnIter.hasNext()) {
				SAPServerConnection serverConnectionPool = sapServerConnIter.next();
				serverConnectionPool.stopServer();

				JCoServer srvConn = (JCoServer) serverConnectionPool.getContainedConnection();
				// Polls every millisecond until the server leaves STOPPING, so servers stop one
				// after another. An interrupt restores the interrupt flag and ends the wait for
				// this server only; the outer loop goes on to the next server.
				while (srvConn.getState() == JCoServerState.STOPPING) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
				}
			}
		}

		// Runs after all servers are stopped. Because serverInfo and factoryMap are static, this
		// also empties them for every other instance.
		servers.clear();
		serverInfo.clear();
		factoryMap.clear();

		logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTION_MANAGER_STOP.format());
	}

	@Override
	public void registerClients(List<Properties> poolList, Vector<String> activeClients) {
		for (Properties pool : poolList) {
			String poolName = pool.getProperty("poolName");
			if (!servers.containsKey(poolName)) {
				if (activeClients.contains(poolName)) {
				}
			}
		}
	}

	@Override
	public String registerClient(String poolName, Properties props) {
		if (servers.containsKey(poolName)) {
			servers.remove(poolName);
		}
		if (!servers.containsKey(poolName)) {
		}
		return null;
	}

	@Override
	public String registerDynamicClient(String poolName, Properties props) {
		// Any server entry with the same name is removed before the client is registered.
		if (servers.containsKey(poolName)) {
			servers.remove(poolName);
		}
		if (!servers.containsKey(poolName)) {
			SAPClientConnection clientConn = null;
            try {
                this.clients.put(poolName, clientConn);
                String strSystemID = clientConn.getSystemID();
                // The repository is created only the first time a system ID is seen. Later
                // connections to that system reuse it through getJCoRepositoryForDynamicConn.
                if (strSystemID != null && !dynamicJCoRepos.containsKey(strSystemID)) {
                    this.dynamicJCoRepos.put(strSystemID, clientConn.createJCoRepositoryForDynamicConn(strSystemID));
                }

                String sessionId = props.getProperty("sessionId");
                // An empty session ID skips the session map, so that connection can be found only
                // by pool name.
                if (!"".equals(sessionId)) {
                    this.sr.getDynamicConnList().put(sessionId, clientConn);
                }

                // Returns the connection type when no error message was set, otherwise the error
                // message.
                if (clientConn.getErrMsg().equals("")) {
                    return clientConn.getConnectionType();
                } else {
                    return clientConn.getErrMsg();
                }
            } catch (Exception e) {
                return clientConn.getErrMsg();
            }
		}
		return null;
	}

	public JCoCustomRepository getJCoRepositoryForDynamicConn(String strSystemID) {
		return dynamicJCoRepos.get(strSystemID);
	}

	@Override
	public SAPClientConnection getClientConnection() {
		return getClientConnection(this.sr.getDestName());
	}
	
	public SAPClientConnection getClientConnection(String name) {
		// The map is already concurrent; locking on this also orders the read against the
		// synchronized methods that change pool sizes.
		synchronized (this) {
			SAPClientConnection conn = this.clients.get(name);
			return conn;
		}
	}

	@Override
	public void registerServers(List<Properties> poolList) {
		for (Properties pool : poolList) {
			String poolName = pool.getProperty("poolName");
			if (!this.servers.containsKey(poolName)) {
				generateServerUniqueKey(
						pool.getProperty("programID"),
						pool.getProperty("gatewayHost"),
						pool.getProperty("gatewayService"));
			}
		}
	}

	/**
	 * Records the server key of the given pool.
	 *
	 * @param poolName
	 * @param props
	 */
	public void registerServers(String poolName, Properties props) {
		try {
			// A null gatewayService makes generateServerUniqueKey throw; the exception is logged
			// and nothing is recorded.
			String serverKey = generateServerUniqueKey(
					props.getProperty("programID"),
					props.getProperty("gatewayHost"),
					props.getProperty("gatewayService"));
			// A later pool with the same program ID, host and service replaces the earlier pool
			// name under this key.
			serverInfo.put(serverKey, poolName);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

	public Object getServerByName(String sname) {
		SAPServerConnection conn = this.servers.get(sname);
		if (conn != null) {
			return conn.getContainedConnection();
		} else {
			return null;
		}
	}

	@Override
	public Object getClientByName(String cname) {
		SAPClientConnection conn = this.clients.get(cname);
		if (conn != null) {
			return conn.getContainedConnection();
		} else {
			return null;
		}
	}

	/**
	 * Builds "programID.gatewayHost.gatewayservice": ("PRG", "host1", "SAPGW00") gives
	 * "PRG.host1.sapgw00". Only the service is lowercased, so the case of the host matters, and a
	 * null program ID or host becomes "null".
	 */
	private String generateServerUniqueKey(String programID, String gatewayHost, String gatewayService) {

		String gatewayServiceLowerCase = gatewayService.toLowerCase();

		return new StringBuilder(String.valueOf(programID)).append(".").append(gatewayHost).append(".").append(gatewayServiceLowerCase).toString();

	}

	public synchronized void shutdownJCoServer(SAPServerConnection serverConn) {

		JCoServer jcoServer = (JCoServer) serverConn.getContainedConnection();

		String serverKey = generateServerUniqueKey(jcoServer.getProgramID(), jcoServer.getGatewayHost(), jcoServer.getGatewayService());

		// stop runs in both branches. The key is added only once, so the list holds distinct keys
		// and its size can be compared with servers.
		if (!stoppedJCoServer.contains(serverKey)) {
			jcoServer.stop();
			stoppedJCoServer.add(serverKey);
		} else {
			jcoServer.stop();
		}

		// Logs once the number of distinct stopped keys reaches the number of servers, naming the
		// server stopped last.
		if (servers.size() == stoppedJCoServer.size()) {
			logger.error(RuntimeMessageBundle.ERROR_AE_R3_CONN_STOP.format(new String[] { serverConn.getName() }));
		}

		// Clears the shared handler factories on every stop, for all servers and instances.
		factoryMap.clear();
	}

	public boolean isJCoServerShutdown(String programID, String gatewayHost, String gatewayService) {

		String serverKey = generateServerUniqueKey(programID, gatewayHost, gatewayService);

		return stoppedJCoServer.contains(serverKey);
	}

	public boolean isServerRegistered(String programID, String gatewayHost, String gatewayService) {

		String serverKey = generateServerUniqueKey(programID, gatewayHost, gatewayService);

		return serverInfo.containsKey(serverKey);

	}

	public boolean isDestinationValid(String destination, int direction, int counter) {

		boolean retValue = true;

		// Direction 1 checks the outbound list and any other value checks the inbound list; an
		// empty list accepts every destination.
		if (direction == 1) {
			if (!validOutboundDestination.isEmpty()) {
				retValue = validOutboundDestination.contains(destination);
			}
		} else {
			if (!validInboundDestination.isEmpty()) {
				retValue = validInboundDestination.contains(destination);
			}
		}

		// Logs only when counter is 0, so repeated checks of the same destination with a nonzero
		// counter stay quiet.
		if (!retValue && counter == 0) {
			logger.error(RuntimeMessageBundle.ERROR_AER3_INVALID_DESTINATION.format(new String[] { destination }));
		}

		return retValue;

	}

	public Collection<SAPServerConnection> getServers() {
		return servers.values();
	}

	@Override
	public Collection<SAPClientConnection> getClients() {
		return this.clients.values();
	}

	private SAPServerConnection getServerConnection(String gatewayHost, String gatewayService, String programID) {

		String serverKey = generateServerUniqueKey(programID, gatewayHost, gatewayService);

		// An unregistered key gives a null name, and HashMap.get(null) then returns null rather
		// than throwing.
		String connName = serverInfo.get(serverKey);

		return servers.get(connName);

	}

	public synchronized void changeServerConnectionCount(String gatewayHost, String gatewayService, String programID, int maxConnections, boolean bHawk) throws Exception {

		SAPServerConnection serverConn = getServerConnection(gatewayHost, gatewayService, programID);
		// Is this server registered?
		if (isServerRegistered(programID, gatewayHost, gatewayService) && serverConn != null) {
			serverConn.setConnectionCount(maxConnections, true); // change connection pool size
		} else {
			logger.error(RuntimeMessageBundle.ERROR_AER3_SERVER_CONN_COUNT_ERROR.format(new String[] { gatewayHost, gatewayService, programID, " server connection pool does not exist" }));
		}
	}

	@Override
	public synchronized void changeClientConnectionCount(int maxConnections) throws Exception{
		changeClientConnectionCount(this.sr.getDestName(), maxConnections, false);
	}

	/**
	 * An unknown pool name is logged rather than thrown; only exceptions from setConnectionCount
	 * reach the caller.
	 */
	public synchronized void changeClientConnectionCount(String poolName, int maxConnections, boolean bHawk) throws Exception {

		SAPClientConnection clientConnPool = this.clients.get(poolName);
		if (clientConnPool != null) {
			clientConnPool.setConnectionCount(maxConnections, false);
		} else {
			logger.error(RuntimeMessageBundle.ERROR_AER3_CLIENT_CONN_COUNT_ERROR.format(new String[] { poolName, " pool does not exist" }));
		}

	}


	@Override
	public SAPDestinationDataProvider getSapDestinationDataProvider() {
		return sapDestinationDataProvider;
	}

	@Override
	public Map<String, String> getServerConnectionList() {
        // Returns the static map itself, so callers see live registrations and can change them.
        return serverInfo;
	}

	@Override
	public Map<String, DefaultServerHandlerFactory.RequestHandlerFactory> getFactoryMap() {
        return factoryMap;
	}

    @Override
    public SAPClientConnection getDynamicConnBySessionId(String sessionId) {
        // Reads the resource's session map, which registerDynamicClient fills for non-empty
        // session IDs.
        return sr.getDynamicConnList().get(sessionId);
    }

    @Override
    public void closeDynamicConnBySessionId(String sessionId) {
        // Closes the connection first, then drops its session entry.
        sr.getDynamicConnBySessionId(sessionId).close();
        sr.getDynamicConnList().remove(sessionId);
    }

}
