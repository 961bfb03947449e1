/*
 * Manages the SAP client and server connection pools of one shared resource. The setters fill in
 * resource properties. start() derives the client and server pool names from them, builds
 * Properties for one client pool and, when server mode is enabled, one server pool, and then
 * creates a fixed thread pool. Client and server pools live in per-instance maps keyed by pool
 * name, while the server-key-to-pool-name map and the handler factory map are static and shared by
 * every instance in the class loader. stop() stops the JCo servers, cleans the client
 * repositories, clears dynamic session connections and shuts the thread pool down.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime;

import com.sap.conn.jco.server.DefaultServerHandlerFactory;
import com.sap.conn.jco.server.JCoServer;
import com.sap.conn.jco.server.JCoServerState;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConstants;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPDestinationDataProvider;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPServerConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPServerDataProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This represents a shared resource for SAP Client Server Connections.
 * 
 */
public class SAPConnectionResource implements SAPConstants {
	
	public enum ClientTypes {
		DEDICATED, LOGONGROUP, SNC, SNCLOGONGROUP
	}
	 
	//Dynamic client connections, keyed by session id
	private ConcurrentHashMap<String, SAPClientConnection> dynamicConnList = new ConcurrentHashMap<String, SAPClientConnection>();

	/**
	 * Created by start() with getThreadNum() threads and shut down by stop(); stays null until
	 * start() has run, so getThreadPool() returns null before then.
	 */
	private ExecutorService threadPool= null ;
	
	/**
	 * Held only for callers through its getter and setter; nothing else in this class reads it.
	 */
	private String sapConnAlias = null ;

	/**
	 * Copied into the client pool Properties under "clientConnectionString" by
	 * initializeCustomizations; the server string below goes into the server pool the same way.
	 */
	private String clientConnectionString;
	
	private String serverConnectionString;
	
	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Static, so one map serves every instance in the class loader; keyed by the same
	 * programID.gatewayHost.gatewayService key as serverInfo, with one handler factory per
	 * registered server.
	 */
	private static Map<String, DefaultServerHandlerFactory.RequestHandlerFactory> factoryMap = new ConcurrentHashMap<String, DefaultServerHandlerFactory.RequestHandlerFactory>();
	
	/**
	 * Server pools of this instance keyed by pool name; client registration also consults it so a
	 * name used by a server pool is handled specially.
	 */
	private ConcurrentHashMap<String, SAPServerConnection> serverConnByPoolName = new ConcurrentHashMap<String, SAPServerConnection> ();

	/**
	 * Client pools of this instance keyed by pool name, including dynamic ones; a later
	 * registration with the same name replaces the earlier entry.
	 */
	private ConcurrentHashMap<String, SAPClientConnection> clientConnByPoolName = new ConcurrentHashMap<String, SAPClientConnection> ();

	//key: programID.gatewayHost.gatewayService; value: server pool name
	private static Map<String, String> serverInfo = new ConcurrentHashMap<String, String>();

	//keys (programID.gatewayHost.gatewayService) of stopped JCo servers
	private List<String> stoppedJCoServer = new ArrayList<String>();

	/**
	 * Obtained once from a static getter in the constructor and handed to every server connection
	 * this instance creates.
	 */
	private SAPServerDataProvider sapServerDataProvider = null;
	
	/**
	 * Obtained once in the constructor and handed to every client connection this instance
	 * creates; getSapDestinationDataProvider exposes it.
	 */
	private SAPDestinationDataProvider destDataProvider = null;

	/**
	 * Both expiration values stay 0 because nothing in this class assigns them; they are only
	 * passed to the destination provider in the constructor.
	 */
	private int expirationTime = 0;

	private int expirationCheckPeriod = 0;
	
	/**
	 * Repository name passed to every client connection, built in the constructor as module name
	 * plus "__" plus shared resource name.
	 */
	private String jcoRepositoryName = "";
	
	/**
	 * Only set through setSharedResourceContext; start() reads its logger and resource name, so it
	 * must be set before start() runs.
	 */
	private SharedResourceContext context = null;

	/**
	 * Must be called before start(), because the constructor does not keep its argument and
	 * start() uses this field unconditionally.
	 */
	public void setSharedResourceContext(SharedResourceContext context) {
		this.context = context;
	}

	/**
	 * Configures both data providers with a connection count of 0 and the zero expiration values,
	 * then derives the repository name from the context.
	 */
	public SAPConnectionResource(SharedResourceContext sharedResourceContext) {
		// Assigned before the providers are configured so that they receive 0; a later
		// setMaxConnections call changes only this field, not what the providers were given.
		this.maxConnections = 0;
		sapServerDataProvider = SAPServerDataProvider.getServerDataProvider();
		sapServerDataProvider.setMaxConnections(maxConnections);
		destDataProvider = SAPDestinationDataProvider.getDestinationDataProvider();
		destDataProvider.initialize(maxConnections, expirationTime, expirationCheckPeriod);

		String applicationName = sharedResourceContext.getModuleName();
		String sharedResourceName = sharedResourceContext.getSharedResourceName();
		// For module "App" and resource "SAPConn" the repository name is "App__SAPConn".
		this.jcoRepositoryName = applicationName +"__"+sharedResourceName;
	}

	/**
	 * Called from stop() after the servers are stopped; it touches every client pool, dynamic ones
	 * included, but leaves them in the map.
	 */
	private void cleanCustomRepository() {
		Enumeration<SAPClientConnection> connsList = clientConnByPoolName.elements();
		if(connsList != null){
			while(connsList.hasMoreElements()){
				SAPClientConnection conn = connsList.nextElement();
				// The reconnect thread is cancelled before the repositories are cleaned, so that a
				// reconnect cannot run against repositories that are being removed.
				conn.cancelReconnectThread();
				conn.cleanSAPJCoRepositories();
			}
		}
	}

	
	/**
	 * Stops each server of this instance and waits for it, then drops this instance's entries from
	 * the static maps and empties the server map.
	 */
	public void stopJCoServer() {
		if (serverConnByPoolName != null) {
			Collection<SAPServerConnection> sapServerConn = serverConnByPoolName.values();
			Iterator<SAPServerConnection>sapServerConnIter = sapServerConn.iterator();
			while (sapServerConnIter.hasNext()) {
				SAPServerConnection serverConnectionPool =  sapServerConnIter.next();
				// stopServer is followed by the polling loop below, so the method returns only
				// after each server has left STOPPING or the thread was interrupted.
				serverConnectionPool.stopServer();
				
				//wait until the server has finished stopping
				JCoServer jcoServer = (JCoServer) serverConnectionPool.getContainedConnection();
				// Polls every millisecond until the server leaves STOPPING. An interrupt ends
				// the wait and is kept set on the thread.
				while (jcoServer.getState() == JCoServerState.STOPPING) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();
						break;
					}
				}
				
			}
		}
		// serverInfo and factoryMap are static, so only the entries of this instance's server
		// pools are removed from them.
		Iterator<Map.Entry<String, String>> infoIter = serverInfo.entrySet().iterator();
		while (infoIter.hasNext()) {
			Map.Entry<String, String> entry = infoIter.next();
			// The entry value is a pool name, and it is matched against this instance's server
			// map, so this loop must run before that map is cleared below.
			if (serverConnByPoolName.containsKey(entry.getValue())) {
				factoryMap.remove(entry.getKey());
				infoIter.remove();
			}
		}
		// Cleared last because the loop above relies on its keys to tell which static entries
		// belong to this instance.
		serverConnByPoolName.clear();
		logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTION_MANAGER_STOP.format());
	}

	/**
	 * Creates a client pool for each Properties whose poolName is in activeClients and is not
	 * already a server pool name; the first failure stops the loop, and pools created before it
	 * stay registered.
	 */
	public void registerClients(List<Properties> poolList, Vector<String> activeClients) throws Exception {
		Iterator<Properties> poolListIter = poolList.iterator();
		while (poolListIter.hasNext()) {
			Properties pool = poolListIter.next();
			String poolName = pool.getProperty("poolName");
			// A pool name absent from activeClients is skipped, so initializeCustomizations, which
			// lists only getDestName(), gets exactly one client pool.
			if (!serverConnByPoolName.containsKey(poolName) && activeClients.contains(poolName)) {
				try{
					SAPClientConnection clientConn = new SAPClientConnection(poolName, pool, this.destDataProvider, true, this.jcoRepositoryName);
					clientConnByPoolName.put(poolName, clientConn);
				} catch (Exception e) {
					// Rethrown unchanged, so start() fails when the client pool cannot be created.
					throw e;
				}
				
			}
		}

	}

	/**
	 * Registers a client pool under poolName, first dropping any server pool of that name from
	 * this instance's map; returns the connection type, or null after logging when creation
	 * throws.
	 */
	public String registerClient(String poolName, Properties props) {
		// if exists in listener 
		if(serverConnByPoolName.containsKey(poolName)){
			// Only the map entry is removed; the server connection itself is not stopped here.
			serverConnByPoolName.remove(poolName);
		}
		if (!serverConnByPoolName.containsKey(poolName) ) {// check based on server connection name
			//Create  clientConnection Pool first
				try {
					SAPClientConnection clientConn = new SAPClientConnection(poolName, props, this.destDataProvider, true, this.jcoRepositoryName);
					clientConnByPoolName.put(poolName, clientConn);
					// The connection type comes from the new connection, which already replaced
					// any earlier client pool of the same name.
					return clientConn.getConnectionType();
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
				
		}
		// Reached only when the constructor threw, because the removal above makes the check pass
		// unless another thread re-adds the name in between.
		return null;
	}

	/**
	 * Like registerClient but passes false where that method passes true, and also records the
	 * connection under its "sessionId" property for later lookup and closing.
	 */
	public String registerDynamicClient(String poolName, Properties props) {
		if(serverConnByPoolName.containsKey(poolName)){
			serverConnByPoolName.remove(poolName);
		}
		if (!serverConnByPoolName.containsKey(poolName)) {
			SAPClientConnection clientConn = null;
			try {
				clientConn = new SAPClientConnection(poolName, props, this.destDataProvider, false, this.jcoRepositoryName);
				clientConnByPoolName.put(poolName, clientConn);

				String sessionId = props.getProperty("sessionId");
				// An empty session id leaves the connection unrecorded by session, so it can be
				// reached only by pool name.
				if (!"".equals(sessionId)) {
					getDynamicConnList().put(sessionId, clientConn);
				}
				
				// The result is the connection type when the connection reports an empty error
				// message, otherwise that message, so a caller gets one string either way.
				if(clientConn.getErrMsg().equals("")){
					return clientConn.getConnectionType();
				} else{
					return clientConn.getErrMsg();
				}
			} catch (Exception e) {
				// When the constructor itself threw, clientConn is still null and the exception
				// message is returned instead.
				return clientConn != null ? clientConn.getErrMsg() : e.getMessage();
			}
		}
		return null;
	}
	
	/**
	 * connection retrieve
	 */
	public SAPClientConnection getClientConnection(String name) {
		// Locks this instance, the same monitor the synchronized methods of this class hold.
		synchronized (this) {
			return clientConnByPoolName.get(name);
		}
	}

	/**
	 * Creates a server pool for each Properties whose name is not already registered, keeping it
	 * only if it holds a contained connection; a kept pool is also entered in both static maps
	 * under its server key.
	 */
	private void registerServers(List<Properties> poolList) {
		Iterator<Properties> poolListIter = poolList.iterator();
		while (poolListIter.hasNext()) {
			Properties pool = poolListIter.next();
			String poolName = pool.getProperty("poolName");
			if (!serverConnByPoolName.containsKey(poolName)) {// check based on server connection name
				// The key is built before the try so the catch block can remove the factory entry
				// it may have added.
				String serverKey = generateServerUniqueKey(pool.getProperty("programID"),pool.getProperty("gatewayHost"), pool.getProperty("gatewayService"));
				try{
					SAPServerConnection serverConn = new SAPServerConnection(poolName, pool, this.sapServerDataProvider, this, false);
					// A pool whose contained connection is null is dropped without any log entry.
					if (serverConn.getContainedConnection() != null) {
						serverConnByPoolName.put(poolName, serverConn);
						serverInfo.put(serverKey, poolName);
						// Each newly registered server gets a fresh handler factory under its key,
						// replacing any factory already stored for that key.
						factoryMap.put(serverKey, new DefaultServerHandlerFactory.RequestHandlerFactory());
					}
				} catch (Exception e) {
					// Removes the factory for this key, so a failed registration leaves no factory
					// behind under it.
					factoryMap.remove(serverKey);
					logger.error(e.getMessage());

				}
			}
		}
	}

	/**
	 * Unlike the list variant, this overload stores the pool even if it holds no contained
	 * connection, passes true to the constructor and adds no handler factory; failures are only
	 * logged.
	 */
	public void registerServers(String poolName, Properties props) {
		try {
			SAPServerConnection serverConn = new SAPServerConnection(poolName, props, this.sapServerDataProvider, this, true);
			serverConnByPoolName.put(poolName, serverConn);
			String serverKey = generateServerUniqueKey(props.getProperty("programID"),props.getProperty("gatewayHost"),props.getProperty("gatewayService"));
			// The key is built after the pool is stored, so a failure there leaves the pool in the
			// map without a serverInfo entry.
			serverInfo.put(serverKey, poolName);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

	/**
	 * 
	 * @param sname The server pool name
	 * @return the contained server connection, or null if the pool does not exist
	 */
	public Object getServerByName(String sname) {
		SAPServerConnection conn = serverConnByPoolName.get(sname);
		if(conn != null){
			return conn.getContainedConnection();
		}
		return null;
	}

	/**
	 * 
	 * @param cname The client pool name
	 * @return the contained client connection, or null if the pool does not exist
	 */
	public Object getClientByName(String cname) {
		SAPClientConnection conn = clientConnByPoolName.get(cname);
		if(conn != null){
			return  conn.getContainedConnection();
		}
		return null;
	}

	/**
	 * 
	 * @param serverConn the server connection whose JCo server is stopped
	 */
	public synchronized void shutdownJCoServer(
			SAPServerConnection serverConn) {
		// Stops the JCo server of serverConn, records its key once in stoppedJCoServer, and logs
		// an error once the number of stopped keys equals the number of server pools.
		JCoServer jcoServer = (JCoServer) serverConn
		.getContainedConnection();
		String serverKey = generateServerUniqueKey(jcoServer.getProgramID(),
				jcoServer.getGatewayHost(), jcoServer.getGatewayService());
		// Both branches call stop(); the check only keeps stoppedJCoServer free of duplicate keys,
		// so a repeated call does not inflate the count compared below.
		if (!stoppedJCoServer.contains(serverKey)) {
			jcoServer.stop();
			stoppedJCoServer.add(serverKey);
		} else {
			jcoServer.stop();
		}
		// For example, with two server pools the error is logged on the call that records the
		// second distinct stopped key, and again on any later call.
		if (serverConnByPoolName.size() == stoppedJCoServer.size()) {
			logger.error(RuntimeMessageBundle.ERROR_AE_R3_CONN_STOP.format(new String[] {serverConn.getName()}));
		}
		// factoryMap is static, so this clears the handler factories of every instance's servers,
		// not only the one just stopped.
		factoryMap.clear();
	}

	/**
	 * 
	 * @param programID
	 * @param gatewayHost
	 * @param gatewayService
	 * @return true if the JCo server with these settings has been stopped
	 */
	public synchronized boolean isJCoServerShutdown(String programID, String gatewayHost,
			String gatewayService) {
		// Keys are built by generateServerUniqueKey, so the gateway service is matched without
		// regard to case while program id and host must match exactly.
		String serverKey = generateServerUniqueKey(programID, gatewayHost, gatewayService);
		return stoppedJCoServer.contains(serverKey);

	}
	/**
	 * 
	 * @param programID
	 * @param gatewayHost
	 * @param gatewayService
	 * @return true if a server with these settings is registered
	 */
	public boolean isServerRegistered(String programID, String gatewayHost,
			String gatewayService) {
		String serverKey = generateServerUniqueKey(programID, gatewayHost, gatewayService);
		// Reads the static serverInfo, so this is also true for a server registered by another
		// instance in the same class loader.
		return serverInfo.containsKey(serverKey);
	}
	
	/**
	 * Returns the live values view of the map, so it reflects later registrations and the clear in
	 * stopJCoServer.
	 */
	public Collection<SAPServerConnection> getServers() {
		return serverConnByPoolName.values();
	}
	
	public Collection<SAPClientConnection> getClients() {
		return clientConnByPoolName.values();
	}
	
	public synchronized void changeServerConnectionCount(String gatewayHost,
			String gatewayService, String programID, int maxConnections, boolean bHawk) throws Exception {

		// The registration check comes first because getServerConnection looks up a pool name from
		// serverInfo and would pass null to the map lookup for an unknown key.
		if (isServerRegistered(programID, gatewayHost, gatewayService)) {
			SAPServerConnection serverConn = getServerConnection(gatewayHost, gatewayService, programID);
			// Server pools are resized with true as second argument, client pools below with
			// false.
			serverConn.setConnectionCount(maxConnections, true);
		} else {
			logger.error(RuntimeMessageBundle.ERROR_AER3_SERVER_CONN_COUNT_ERROR.format(
					new String[] { gatewayHost, gatewayService, programID,
							" server connection pool does not exist"  }));
		}
		
	}
	public synchronized void changeClientConnectionCount(int maxConnections) throws Exception {
		
		// Targets the default client pool named by getDestName(), which is set only in start().
		changeClientConnectionCount(getDestName(), maxConnections, false);
		
	}
	
	/**
	 * Resizes the named client pool, or logs an error naming the pool when it is not registered;
	 * bHawk is not read.
	 */
	public synchronized void changeClientConnectionCount(String poolName, int maxConnections, boolean bHawk) throws Exception {
		SAPClientConnection clientConnPool = clientConnByPoolName.get(poolName);

		if (clientConnPool != null) {
			clientConnPool.setConnectionCount(maxConnections, false);
		} else {
			logger.error(RuntimeMessageBundle.ERROR_AER3_CLIENT_CONN_COUNT_ERROR.format(new String[] {
							poolName, " pool does not exist" }));
		}
	}
	
	public SAPDestinationDataProvider getSapDestinationDataProvider() {
		return destDataProvider;
	}

	/**
	 * Returns the static map itself, not a copy, so changes by callers affect every instance.
	 */
	public Map<String, String> getServerConnectionList() {
		return serverInfo;
	}
	public Map<String, DefaultServerHandlerFactory.RequestHandlerFactory> getFactoryMap() {
		return factoryMap;
	}
	/**
	 * Returns null for a session id that registerDynamicClient never recorded or that was already
	 * closed.
	 */
	public SAPClientConnection getDynamicConnBySessionId(String sessionId) {
		return getDynamicConnList().get(sessionId);
	}
	/**
	 * Expects a session id that registerDynamicClient recorded; the connection is closed and then
	 * removed from both the pool map and the session map.
	 */
	public void closeDynamicConnBySessionId(String sessionId) {
		SAPClientConnection clientConnection = getDynamicConnBySessionId(sessionId);
		String poolName = clientConnection.getName();
		// Closing happens before the map removals, so the connection stays reachable by name while
		// it is being closed.
		clientConnection.close();
		clientConnByPoolName.remove(poolName);
		getDynamicConnList().remove(sessionId);
	}
	
	/**
	 * Returns the default client pool created by start(); before start() the destination name is
	 * unset.
	 */
	public SAPClientConnection getClientConnection() 
	{
		String poolName = this.getDestName();
		SAPClientConnection clientConnection = getClientConnection(poolName);
		return clientConnection;
	}
	
	/**
	 * Resolves the server pool in two steps: the key built from the three values gives a pool name
	 * through static serverInfo, which then gives the connection from this instance's map.
	 */
	private SAPServerConnection getServerConnection(String gatewayHost, String gatewayService, String programID) {
		//programID.gatewayHost.gatewayService

		String serverKey = generateServerUniqueKey(programID, gatewayHost,gatewayService);
		String connName = serverInfo.get(serverKey);
		// Yields null when the name in serverInfo belongs to another instance's server pool.
		SAPServerConnection serverConnection = serverConnByPoolName.get(connName);
		return serverConnection;
	}

	/**
	 * Joins the three values with dots and lowercases only the gateway service, e.g. ("PRG",
	 * "gw1", "SAPGW00") gives "PRG.gw1.sapgw00".
	 */
	private String generateServerUniqueKey(String programID, String gatewayHost, String gatewayService) {
		String gatewayServiceLowerCase = gatewayService.toLowerCase();
		return new StringBuilder().append(programID).append(".").append(gatewayHost).append(".").append(gatewayServiceLowerCase).toString();
	}
	
	//Resource Properties
	private String s_connType;
	private String connType;
	private String snc_partnername;
	private String groupName;
	private String client;
	private String systemName;
	private String appServer;
	private String snc_mode;
	private String password;
	private String useSAPGUI;
	/**
	 * Decides in initializeCustomizations whether a server pool is created at all.
	 */
	private Boolean s_enabled;
	private String snc_x509;
	private Integer s_maxRetryInterval;
	private Boolean s_bDynamicPool;
	private String rfcTrace;
	private String snc_qop;
	private String userName;
	private Integer c_expirationCheckPeriod;
	private String s_snc_qop;
	private Boolean inboundServices;
	/**
	 * Set to 0 by the constructor and later by setMaxConnections; its value becomes the client
	 * pool's "maxConnections" property.
	 */
	private Integer maxConnections;
	/**
	 * A value below 1 is replaced by 8 when start() runs.
	 */
	private Integer threadNum;
	private String clientConnName;
	private String s_rfcTrace;
	private Integer maxAttempts;
	private String snc_SSOrecv;
	private Integer s_maxConnections;
	private String s_snc_lib;
	private String s_gatewayService;
	private Boolean isConnectionless;
	private Boolean c_sapRepository_property;
	private String msgServer;
	private String snc_lib;
	private Integer c_maxConnections;
	private String codePage;
	private String s_snc_mode;
	private String s_programID;
	private String s_gatewayHost;
	private Integer c_expirationTime;
	private String language;
	private String s_snc_myname;
	private Integer retryInterval;
	private String systemNumber;
	private String snc_Bsso;
	private String s_serverConnName;
	private String s_snc_gatewayHost;
	private String s_snc_programID;
	private String snc_client;
	private String lb_password;
	private String snc_userName;
	private String snc_systemNumber;
	private String lb_userName;
	private String snc_appServer;
	private String snc_password;
	private String s_snc_gatewayService;
	private String lb_client;
	/**
	 * Set by start() and used as the default client pool name by getClientConnection() and
	 * changeClientConnectionCount(int).
	 */
	private String destName;
	private String serverName;
	private String messageSource;
	private String jmsConnection;
	private String bootstrapServers;
	
	/**
	 * These setters only store values; start() reads them through the getters to build the pool
	 * Properties, so they must all be called before start().
	 */
	public void setS_connType(String s_connType) {
		this.s_connType = s_connType;
	}
	public void setConnType(String connType) {
		this.connType = connType;
	}
	public void setSnc_partnername(String snc_partnername) {
		this.snc_partnername = snc_partnername;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setClient(String client) {
		this.client = client;
	}
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	public void setAppServer(String appServer) {
		this.appServer = appServer;
	}
	public void setSnc_mode(String snc_mode) {
		this.snc_mode = snc_mode;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setUseSAPGUI(String useSAPGUI) {
		this.useSAPGUI = useSAPGUI;
	}
	public void setS_enabled(Boolean s_enabled) {
		this.s_enabled = s_enabled;
	}
	public void setSnc_x509(String snc_x509) {
		this.snc_x509 = snc_x509;
	}
	public void setS_maxRetryInterval(Integer s_maxRetryInterval) {
		this.s_maxRetryInterval = s_maxRetryInterval;
	}
	public void setS_bDynamicPool(Boolean s_bDynamicPool) {
		this.s_bDynamicPool = s_bDynamicPool;
	}
	public void setRfcTrace(String rfcTrace) {
		this.rfcTrace = rfcTrace;
	}
	public void setSnc_qop(String snc_qop) {
		this.snc_qop = snc_qop;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setC_expirationCheckPeriod(Integer c_expirationCheckPeriod) {
		this.c_expirationCheckPeriod = c_expirationCheckPeriod;
	}
	public void setS_snc_qop(String s_snc_qop) {
		this.s_snc_qop = s_snc_qop;
	}
	public void setInboundServices(Boolean inboundServices) {
		this.inboundServices = inboundServices;
	}
	public void setMaxConnections(Integer maxConnections) {
		this.maxConnections = maxConnections;
	}
	public void setClientConnName(String clientConnName) {
		this.clientConnName = clientConnName;
	}
	public void setS_rfcTrace(String s_rfcTrace) {
		this.s_rfcTrace = s_rfcTrace;
	}
	public void setMaxAttempts(Integer maxAttempts) {
		this.maxAttempts = maxAttempts;
	}
	public void setSnc_SSOrecv(String snc_SSOrecv) {
		this.snc_SSOrecv = snc_SSOrecv;
	}
	public void setS_maxConnections(Integer s_maxConnections) {
		this.s_maxConnections = s_maxConnections;
	}
	public void setS_snc_lib(String s_snc_lib) {
		this.s_snc_lib = s_snc_lib;
	}
	public void setS_gatewayService(String s_gatewayService) {
		this.s_gatewayService = s_gatewayService;
	}
	public void setIsConnectionless(Boolean isConnectionless) {
		this.isConnectionless = isConnectionless;
	}
	public void setC_sapRepository_property(Boolean c_sapRepository_property) {
		this.c_sapRepository_property = c_sapRepository_property;
	}
	public void setMsgServer(String msgServer) {
		this.msgServer = msgServer;
	}
	public void setSnc_lib(String snc_lib) {
		this.snc_lib = snc_lib;
	}
	public void setC_maxConnections(Integer c_maxConnections) {
		this.c_maxConnections = c_maxConnections;
	}
	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}
	public void setS_snc_mode(String s_snc_mode) {
		this.s_snc_mode = s_snc_mode;
	}
	public void setS_programID(String s_programID) {
		this.s_programID = s_programID;
	}
	public void setS_gatewayHost(String s_gatewayHost) {
		this.s_gatewayHost = s_gatewayHost;
	}
	public void setC_expirationTime(Integer c_expirationTime) {
		this.c_expirationTime = c_expirationTime;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setS_snc_myname(String s_snc_myname) {
		this.s_snc_myname = s_snc_myname;
	}
	public void setRetryInterval(Integer retryInterval) {
		this.retryInterval = retryInterval;
	}
	public void setSystemNumber(String systemNumber) {
		this.systemNumber = systemNumber;
	}
	public void setSnc_Bsso(String snc_Bsso) {
		this.snc_Bsso = snc_Bsso;
	}
	public void setS_serverConnName(String s_serverConnName) {
		this.s_serverConnName = s_serverConnName;
	}
	public void setS_snc_gatewayHost(String s_snc_gatewayHost) {
		this.s_snc_gatewayHost = s_snc_gatewayHost;
	}
	public void setS_snc_programID(String s_snc_programID) {
		this.s_snc_programID = s_snc_programID;
	}
	public void setSnc_client(String snc_client) {
		this.snc_client = snc_client;
	}
	public void setLb_password(String lb_password) {
		this.lb_password = lb_password;
	}
	public void setSnc_userName(String snc_userName) {
		this.snc_userName = snc_userName;
	}
	public void setSnc_systemNumber(String snc_systemNumber) {
		this.snc_systemNumber = snc_systemNumber;
	}
	public void setLb_userName(String lb_userName) {
		this.lb_userName = lb_userName;
	}
	public void setSnc_appServer(String snc_appServer) {
		this.snc_appServer = snc_appServer;
	}
	public void setSnc_password(String snc_password) {
		this.snc_password = snc_password;
	}
	public void setS_snc_gatewayService(String s_snc_gatewayService) {
		this.s_snc_gatewayService = s_snc_gatewayService;
	}
	public void setLb_client(String lb_client) {
		this.lb_client = lb_client;
	}
	public void setMessageSource(String messageSource) {
		this.messageSource = messageSource;
	}
	public void setJmsConnection(String jmsConnection) {
		this.jmsConnection = jmsConnection;
	}
	public void setBootstrapServers(String bootstrapServers) {
		this.bootstrapServers = bootstrapServers;
	}
	public void setDestName(String destName) {
		this.destName = destName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	public String getS_connType() {
		return s_connType;
	}
	public String getConnType() {
		return connType;
	}
	public String getSnc_partnername() {
		return snc_partnername;
	}
	public String getGroupName() {
		return groupName;
	}
	public String getClient() {
		return client;
	}
	public String getSystemName() {
		return systemName;
	}
	public String getAppServer() {
		return appServer;
	}
	public String getSnc_mode() {
		return snc_mode;
	}
	public String getPassword() {
		return password;
	}
	public String getUseSAPGUI() {
		return useSAPGUI;
	}
	public Boolean getS_enabled() {
		return s_enabled;
	}
	public String getSnc_x509() {
		return snc_x509;
	}
	public Integer getS_maxRetryInterval() {
		return s_maxRetryInterval;
	}
	public Boolean getS_bDynamicPool() {
		return s_bDynamicPool;
	}
	public String getRfcTrace() {
		return rfcTrace;
	}
	public String getSnc_qop() {
		return snc_qop;
	}
	public String getUserName() {
		return userName;
	}
	public Integer getC_expirationCheckPeriod() {
		return c_expirationCheckPeriod;
	}
	public String getS_snc_qop() {
		return s_snc_qop;
	}
	public Boolean getInboundServices() {
		return inboundServices;
	}
	public Integer getMaxConnections() {
		return maxConnections;
	}
	public String getClientConnName() {
		return clientConnName;
	}
	public String getS_rfcTrace() {
		return s_rfcTrace;
	}
	public Integer getMaxAttempts() {
		return maxAttempts;
	}
	public String getSnc_SSOrecv() {
		return snc_SSOrecv;
	}
	public Integer getS_maxConnections() {
		return s_maxConnections;
	}
	public String getS_snc_lib() {
		return s_snc_lib;
	}
	public String getS_gatewayService() {
		return s_gatewayService;
	}
	public Boolean getIsConnectionless() {
		return isConnectionless;
	}
	public Boolean getC_sapRepository_property() {
		return c_sapRepository_property;
	}
	public String getMsgServer() {
		return msgServer;
	}
	public String getSnc_lib() {
		return snc_lib;
	}
	public Integer getC_maxConnections() {
		return c_maxConnections;
	}
	public String getCodePage() {
		return codePage;
	}
	public String getS_snc_mode() {
		return s_snc_mode;
	}
	public String getS_programID() {
		return s_programID;
	}
	public String getS_gatewayHost() {
		return s_gatewayHost;
	}
	public Integer getC_expirationTime() {
		return c_expirationTime;
	}
	public String getLanguage() {
		return language;
	}
	public String getS_snc_myname() {
		return s_snc_myname;
	}
	public Integer getRetryInterval() {
		return retryInterval;
	}
	public String getSystemNumber() {
		return systemNumber;
	}
	public String getSnc_Bsso() {
		return snc_Bsso;
	}
	public String getS_serverConnName() {
		return s_serverConnName;
	}
	public String getS_snc_gatewayHost() {
		return s_snc_gatewayHost;
	}
	public String getS_snc_programID() {
		return s_snc_programID;
	}
	public String getSnc_client() {
		return snc_client;
	}
	public String getLb_password() {
		return lb_password;
	}
	public String getSnc_userName() {
		return snc_userName;
	}
	public String getSnc_systemNumber() {
		return snc_systemNumber;
	}
	public String getLb_userName() {
		return lb_userName;
	}
	public String getSnc_appServer() {
		return snc_appServer;
	}
	public String getSnc_password() {
		return snc_password;
	}
	public String getS_snc_gatewayService() {
		return s_snc_gatewayService;
	}
	public String getLb_client() {
		return lb_client;
	}

	//The destination name is the client connection name followed by this resource's hash code in hex;
	//the server name is built the same way from the server connection name
	public String getDestName() {
		return destName;
	}
	public String getServerName() {
		return serverName;
	}
	
	public String getSapConnAlias() {
		return sapConnAlias;
	}
	
	public void setSapConnAlias(String sapConnAlias) {
		this.sapConnAlias = sapConnAlias;
	}
	
	/**
	 * Returns the live session map, so callers see and can change the same entries that
	 * closeDynamicConnBySessionId and stop() use.
	 */
	public ConcurrentHashMap<String, SAPClientConnection> getDynamicConnList() {
		return dynamicConnList;
	}
	/**
	 * Null until start() has created the pool.
	 */
	public ExecutorService getThreadPool() {
		return threadPool;
	}
	public void setThreadNum(Integer threadNum) {
		this.threadNum = threadNum;
	}
	public Integer getThreadNum() {
		return threadNum;
	}
	public String getMessageSource() {
		return messageSource;
	}
	public String getJmsConnection() {
		return jmsConnection;
	}
	public String getBootstrapServers() {
		return bootstrapServers;
	}

	public String getClientConnectionString() {
		return clientConnectionString;
	}
	
	public void setClientConnectionString(String clientConnectionString) {
		this.clientConnectionString = clientConnectionString;
	}
	
	public String getServerConnectionString() {
		return serverConnectionString;
	}
	
	public void setServerConnectionString(String serverConnectionString) {
		this.serverConnectionString = serverConnectionString;
	}
	
	/**
	 * Builds pool names by appending this object's hash code in hex, e.g. connection name "Conn"
	 * with hash code 255 gives "Connff", so each instance gets distinct pool names; then registers
	 * the pools and creates the thread pool.
	 */
	public void start() throws Exception {
		//first initiate the customizations with the properties from SharedResource.
		setDestName(getClientConnName() + Integer.toHexString(hashCode()));
		// The server pool name is derived the same way from the server connection name, even when
		// server mode is disabled.
		setServerName(getS_serverConnName() + Integer.toHexString(hashCode()));
		
		//initializing the customizations	
		try {
			// Pools are registered before the thread pool exists, so a registration failure ends
			// start() with threadPool still null.
			initializeCustomizations();
		} catch (Exception e) {
			throw e;
		}	
		
		//fall back to a default thread count when none is configured
		if(threadNum < 1) {
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				Object[] arguments = {context.getSharedResourceName(),threadNum};
				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DEFAULT_THREAD_NUMBER,arguments);
			}
			// Both debug messages report the value before and after this default is applied, e.g.
			// 0 and then 8.
			threadNum = 8;
		}
		
		SapThreadFactory sapThreadFactory = new SapThreadFactory();
		// Each worker thread comes from SapThreadFactory; the pool size is fixed for the life of
		// this instance.
		threadPool = Executors.newFixedThreadPool(this.getThreadNum(), sapThreadFactory);
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			Object[] arguments = {context.getSharedResourceName(),threadNum};
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_THREAD_POOL,arguments);
		}
		
	}
	/**
	 * Servers are stopped before client repositories are cleaned, and the thread pool is shut down
	 * last.
	 */
	public void stop() {
		stopJCoServer();
		cleanCustomRepository();
		// Only the session index is cleared; the dynamic connections stay in clientConnByPoolName
		// after their repositories were cleaned above.
		dynamicConnList.clear();
		
		if(threadPool != null) {
			threadPool.shutdown();

			try {
				// Waits up to 60 seconds for running tasks, then interrupts them with shutdownNow
				// and waits up to 60 seconds more.
				if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
					threadPool.shutdownNow();
				    if (!threadPool.awaitTermination(60, TimeUnit.SECONDS))
				        System.err.println("Pool did not terminate");
					}
			} catch (InterruptedException ie) {
				// An interrupt during the wait forces shutdown at once and restores the interrupt
				// flag for the caller.
				threadPool.shutdownNow();
			    Thread.currentThread().interrupt();
			}
		}	
		
	}
	
	/**
	 * Builds one client pool from the client properties and registers it; when server mode is
	 * enabled it also builds and registers one server pool.
	 */
	private void initializeCustomizations () throws Exception {
		//First initialize SAPClient connection
		List<Properties> poolPropList = new ArrayList<>();
		Vector<String> activeClients = new Vector<>();
		// Only the destination name is listed as active, so registerClients creates this single
		// pool.
		activeClients.add(getDestName());
		// Properties rejects null values, so each getter passed to setProperty here must return a
		// value; Integer and Boolean getters must also be non-null to be unboxed.
		Properties poolProp = new Properties();
		poolProp.setProperty("poolName", getDestName());
		poolProp.setProperty("appServer", getAppServer());
		poolProp.setProperty("client", getClient());
		poolProp.setProperty("sysNumber", getSystemNumber());
		poolProp.setProperty("userName", getUserName());
		poolProp.setProperty("password", getPassword());
		poolProp.setProperty("maxConnections", Integer.toString(getMaxConnections()));
		poolProp.setProperty("language", SAPConnectionUtil.getLanguageCode(this.getLanguage()));
		poolProp.setProperty("isConnectionless", Boolean.toString(this.getIsConnectionless()));
		poolProp.setProperty("maxAttempts", String.valueOf(this.getMaxAttempts()));
		poolProp.setProperty("retryInterval", Integer.toString(this.getRetryInterval()));
		poolProp.setProperty("rfcTrace", this.getRfcTrace());
		poolProp.setProperty("useSAPGUI", this.getUseSAPGUI());
		poolProp.setProperty("clientConnectionString", this.getClientConnectionString());
		
		// Code page is the one optional entry: it is omitted when null or blank, e.g. "  " is left
		// out.
		if(!isEmpty(this.getCodePage())) {
			poolProp.setProperty("codePage", this.getCodePage());
		}
		poolProp.setProperty("snc_mode", this.getSnc_mode());
		poolProp.setProperty("snc_partnername", this.getSnc_partnername());
		poolProp.setProperty("snc_qop", this.getSnc_qop());
		poolProp.setProperty("snc_lib", this.getSnc_lib());
		poolProp.setProperty("snc_bSSO", this.getSnc_Bsso());
		poolProp.setProperty("snc_SSOrecv", this.getSnc_SSOrecv());
		poolProp.setProperty("snc_x509", this.getSnc_x509());
		poolProp.setProperty("msgServer", this.getMsgServer());
		poolProp.setProperty("systemName", this.getSystemName());
		poolProp.setProperty("groupName", this.getGroupName());
		poolProp.setProperty("type", this.getConnType());
		// String.valueOf writes "true" or "false" here; the server pool below is built only when
		// the same flag is true.
		poolProp.setProperty("isEnabled", String.valueOf(this.getS_enabled()));
		poolPropList.add(poolProp);
		// Any exception from client pool creation propagates out of this method and so out of
		// start().
		this.registerClients(poolPropList,activeClients);
		
		if(this.getS_enabled()) {
			//create JCoServer connection
			List<Properties> poolPropListServer = new ArrayList<>();
			Properties poolPropServer = new Properties();
			// The server pool is keyed by getServerName(), while serverInfo and factoryMap use the
			// key built from programID, gatewayHost and gatewayService.
			poolPropServer.setProperty("poolName", getServerName());
			poolPropServer.setProperty("maxConnections", Integer.toString(this.getS_maxConnections()));
			poolPropServer.setProperty("maxRetryInterval", Integer.toString(this.getS_maxRetryInterval()));
			poolPropServer.setProperty("rfcTrace", this.getS_rfcTrace());
			poolPropServer.setProperty("serverConnectionString", this.getServerConnectionString());
			poolPropServer.setProperty("programID", this.getS_programID());
			poolPropServer.setProperty("gatewayHost", this.getS_gatewayHost());
			poolPropServer.setProperty("gatewayService", this.getS_gatewayService());
			poolPropServer.setProperty("snc_mode", this.getS_snc_mode());
			poolPropServer.setProperty("snc_qop", this.getS_snc_qop());
			poolPropServer.setProperty("snc_myname", this.getS_snc_myname());
			poolPropServer.setProperty("snc_lib", this.getS_snc_lib());
			poolPropServer.setProperty("type", this.getS_connType());
			poolPropListServer.add(poolPropServer);
			// Errors in server pool creation are only logged inside registerServers, so start()
			// still completes without a server.
			this.registerServers(poolPropListServer);
		}
	}
	
	/**
	 * Utility method to check for null or blank strings
	 *
	 * @param str String to check
	 * @return true if null or blank after trimming
	 */
	private boolean isEmpty(String str) {
		// A string of only whitespace counts as empty because it is trimmed before the comparison.
		if ((str == null) || (str.trim().equals(""))) {
			return true;
		}
		return false;
	}
	
}
