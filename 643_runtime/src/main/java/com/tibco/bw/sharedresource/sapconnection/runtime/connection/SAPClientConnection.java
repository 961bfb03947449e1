/*
 * Builds and holds one named SAP JCo client destination: the constructor turns a resource's
 * properties into jco.client and jco.destination settings, registers them with the shared
 * SAPDestinationDataProvider under the connection name, then looks up and pings that destination.
 * Later calls (function lookup through the custom repository, TID creation, function execution,
 * attribute reads, TID confirmation) share one retry pattern: error group 106 is retried after a 1
 * ms sleep, groups accepted by canReconnect go through reconnect, and any other group is rethrown.
 * reconnect serializes callers on one lock and pings at a fixed interval until the ping succeeds,
 * the attempt limit is hit or cancelReconnectThread has been called. The retry counter and the
 * suspended flag are state shared by all of these callers.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime.connection;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoCustomRepository;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.monitor.JCoDestinationMonitor;
import com.tibco.bw.sharedresource.sapconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionUtil;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SAPClientConnection implements SAPConstants{
	
	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	private JCoDestination client = null;
	private JCoDestinationMonitor monitor = null;
	private String name;
	private String clientNumber;
	private String language;
	private String username;
	private String password;
	private String maxConnections;
	/**
	 * Limit on failed pings in one reconnect cycle; -1 retries without limit and 0 makes reconnect
	 * fail at once. The default of 3 is replaced by the maxAttempts property when one is given.
	 */
	private int maxAttempts = 3;
	/**
	 * Milliseconds passed to Thread.sleep before each reconnect ping; the default is 30 seconds.
	 */
	private int retryInterval = 30000;
	/**
	 * Cleared by isConnectionless=true, which sets the pool capacity to "0"; while true the pool
	 * capacity follows the peak limit.
	 */
	private boolean bPoolConnections = true;
	private String appServer;
	private String systemNumber;
	private String systemName;
	private String group;
	private String msgServer;
	private String snc_mode;
	private String snc_partnername;
	private String snc_qop;
	private String snc_lib;
	/**
	 * Starts at "0", so getSSOticket returns null for dedicated and load-balanced types; the two
	 * SNC builders replace it with the snc_bSSO property, which may be null.
	 */
	private String snc_bSSO = "0";
	private String snc_SSOrecv;
	private String snc_x509;
	private SAPConnectionResource.ClientTypes clientType;
	/**
	 * Stays empty when the type property matches none of the four known types.
	 */
	private String connectionType = "";
	/**
	 * Only ever set to true here, so once cancelled every later reconnect in this instance throws
	 * SAPReconnectCancelledException before its first sleep.
	 */
	private boolean isReconnectThreadCancelled = false;
	/**
	 * Monitor for reconnect, so only one thread at a time runs the ping loop and touches
	 * currRetryAttempts.
	 */
	private Object lockObject = new Object();

	private SAPDestinationDataProvider destDataProvider = null;
	/**
	 * Raised by checkConnection before each ping and reset to 0 when a cycle succeeds or gives up.
	 */
	private int currRetryAttempts = 0;
	/**
	 * Custom JCo repository that caches function templates; it stays null unless the constructor
	 * is asked for a repository.
	 */
	private JCoCustomRepository sapRepos = null; 
	/**
	 * True after a reconnect cycle ran out of attempts, false again after a later cycle succeeds;
	 * read through isSuspended.
	 */
	private boolean bSuspendedServices = false;
	
	public JCoDestination getJCoDestination() {
		return client;
	}
	
	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	private String r3Type;
	private String errMsg = "";
	
	/**
	 * Reads connection settings from props, builds the JCo property set, registers it under name
	 * and connects. When isEnabled is true it keeps trying until a ping succeeds and throws on
	 * errors it cannot retry. Otherwise it tries once and only records failures in errMsg.
	 */
	public SAPClientConnection(String name, Properties props,
			SAPDestinationDataProvider destDataProvider, boolean bRequireRepository, String jcoRepositoryName)
			throws Exception {
		this.name = name;
		this.destDataProvider = destDataProvider;
		this.clientNumber = props.getProperty("client");
		this.username = props.getProperty("userName");
		this.password = props.getProperty("password");
		this.r3Type = props.getProperty("type"); 
		this.language = props.getProperty("language"); 
		
		// Peak limit precedence: a positive provider value wins, then the maxConnections property,
		// then "1". For example, a provider value of 0 with no property gives "1".
		if (this.destDataProvider.getMaxConnections() > 0){
			this.maxConnections = String.valueOf(this.destDataProvider.getMaxConnections());
		}
		else this.maxConnections = props.getProperty("maxConnections");
		if (maxConnections == null){
			maxConnections = "1";
		}
		String strValue = props.getProperty("isConnectionless");
		if (strValue != null && strValue.equalsIgnoreCase("true")){
			bPoolConnections = false;
		}

		
		// maxAttempts and retryInterval are parsed only from non-blank values; a non-numeric value
		// throws NumberFormatException out of the constructor.
		strValue = props.getProperty("maxAttempts");
		if (strValue != null && !strValue.trim().isEmpty()){
			maxAttempts = Integer.parseInt(strValue.trim());
		}
		strValue = props.getProperty("retryInterval");
		if (strValue != null && !strValue.trim().isEmpty()){
			retryInterval = Integer.parseInt(strValue.trim());
		}

		Properties connectProperties = null;
		
		// Passes null for this name, the same call close() makes, before the new property set is
		// built.
		destDataProvider.changeProperties(name,
				connectProperties);
		connectProperties = new Properties();
		String connectionString = props.getProperty("clientConnectionString");
		
		if (clientNumber != null) {
			connectProperties.setProperty("jco.client.client",
					clientNumber);
		}
		if (username != null) {

			connectProperties.setProperty("jco.client.user",
					username);
		}
		if (password != null) {
			connectProperties.setProperty("jco.client.passwd",
					password);
		}
		// Logon language falls back to "E" when none is given.
		if (language != null) {
			
			connectProperties.setProperty("jco.client.lang",
					language);
		} else
			
			connectProperties.setProperty("jco.client.lang",
					"E");
		
		connectProperties.setProperty("jco.destination.peak_limit",
				maxConnections);
		// With 4 connections a pooled resource gets peak_limit=4 and pool_capacity=4; a
		// connectionless one gets peak_limit=4 and pool_capacity=0.
		if (bPoolConnections){
			connectProperties.setProperty("jco.destination.pool_capacity",
					maxConnections);
		}
		else connectProperties.setProperty("jco.destination.pool_capacity",
				"0");
		
		String isDynamicConn = props.getProperty("isDynamicConn");
		strValue = props.getProperty("snc_mode");
		// The type string picks which builder adds host and SNC entries and sets clientType. An
		// unmatched value adds neither and leaves clientType null.
		if (r3Type.equals("Dedicated Application Server")) {
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_USE_DEDICATED_CONNECTION.format());
			createDedicatedConnection(props, connectProperties);
		} else if (r3Type.equals("Load Balancing")) {
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_USE_LOGON_GROUPS.format());
			createLoadBalancedConnection(props, connectProperties);
		} else if (r3Type.equals("SNC")) {
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_USE_SNC_CONNECTION.format());
			createSNCConnection(props, connectProperties);
		} else if (r3Type.equals("SNC w/Load Balancing")) {
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_USE_SNC_WITH_LOGON_CONNECTION.format());
			createSNCWithLoadBalancedConnection(props, connectProperties);
		}
		
		// For non-dynamic SNC types the JVM property may set jco.client.snc_sso: "true" gives "1"
		// and "false" gives "0", in any case. Any other value is only warned about, and an absent
		// property leaves the entry unset.
		if (Boolean.valueOf(isDynamicConn) == false
				&& (r3Type.equals("SNC") || r3Type
						.equals("SNC w/Load Balancing"))) {
			String str = System
					.getProperty("com.tibco.bw.palette.sap.jco.client.snc_sso");
			boolean isInvalid = false;
			if (str != null && !str.equalsIgnoreCase("true")
					&& !str.equalsIgnoreCase("false")) {
				isInvalid = true;
			}
			if (isInvalid) {
				String msg = new StringBuilder().append("the value [").append(str)
						.append("] is invalid").toString();
				String[] args = { "com.tibco.bw.palette.sap.jco.client.snc_sso",
						msg };
				logger.warn(RuntimeMessageBundle.WARN_LOAD_JAVA_PROPERTY.format(args));
				
			} else if (str != null) {
				if (str.equalsIgnoreCase("true")) {
					connectProperties.setProperty(
							"jco.client.snc_sso", "1");
				} else {
					connectProperties.setProperty(
							"jco.client.snc_sso", "0");
				}
			}
		}
		strValue = props.getProperty("rfcTrace");
		if (strValue != null) {
			
			connectProperties.setProperty("jco.client.trace", strValue);
		}
		// CPIC tracing is always set to -1; RFC tracing, SAP GUI use and code page are copied only
		// when given.
		connectProperties.setProperty("jco.client.cpic_trace", "-1");
		strValue = props.getProperty("useSAPGUI");
		if (strValue != null) {
			
			connectProperties.setProperty("jco.client.use_sapgui",
					strValue);
		}
		strValue = props.getProperty("codePage");
		if (strValue != null) {
			
			connectProperties.setProperty("jco.client.codepage",
					strValue);
		}
		// The connection string is loaded into the same property set after every individual
		// setting, and only for non-dynamic connections.
		if (!Boolean.valueOf(isDynamicConn)) {
			SAPConnectionUtil.INSTANCE.loadConnectionString(connectProperties,
					connectionString, true);
		}
		
		// Registers the finished set under name; the destination lookups below use that same name,
		// so this call must come before them.
		destDataProvider.changeProperties(name, connectProperties);
		// These null checks differ from the Boolean.valueOf tests: the pool log line and the IDoc
		// function preload happen only when isDynamicConn is absent, not when it is "false".
		if (isDynamicConn == null) {
			String poolCapacity = connectProperties.getProperty("jco.destination.pool_capacity");
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTIONS_CREATED.format(new String [] {poolCapacity}));
		}
		// Without this repository getFunction skips its cache and retry loop and asks the
		// destination's repository directly.
		if (bRequireRepository) sapRepos = JCo.createCustomRepository(jcoRepositoryName);  
		  
		strValue = props.getProperty("isEnabled");
		// is this connection enabled?
		if (Boolean.valueOf(strValue)){
			// Loops until lookup and ping succeed. Group 106 sleeps 1 ms and retries. A
			// reconnectable group blocks in reconnect and then loops again. Any other
			// JCoException, a reconnect failure or a cancellation leaves the constructor.
			while(true) {
				try {
					client = JCoDestinationManager.getDestination(name);
					client.ping();
					logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTION_AVAILABLE.format(name));
					if (isDynamicConn == null){
						// Preloads the two IDoc inbound functions so their templates are fetched,
						// and cached when a custom repository exists, at startup.
						getFunction("IDOC_INBOUND_ASYNCHRONOUS");
						getFunction("IDOC_INBOUND_IN_QUEUE");	
					}
					break;
				} catch (com.sap.conn.jco.JCoException e) {
					if (e.getGroup() == 106){
						java.lang.Thread.sleep(1);	
					}
					else {
						if (canReconnect(e.getGroup())){
							try {
								reconnect(e.getMessage());
							} catch (SAPConnectionSRException e1){
								logger.error(RuntimeMessageBundle.ERROR_AER3_INVALID_CONNECTION.format(new String [] {name}));
								throw e1;
							} catch (SAPReconnectCancelledException ex) {
								logger.info(RuntimeMessageBundle.MESSAGE_RECONNECTION_CANCELLED.format(new String [] {name}));
								throw ex;
							}
						}
						else throw e;
					}
				}
				catch ( java.lang.RuntimeException e)
				{
				    // A runtime error with no message is reported with a fixed code-page text;
				    // either way errMsg is set, logged and rethrown.
				    String errM = e.getMessage();
				    if (errM == null)
				    	errMsg = "Code Page value is incorrect. Please check it again!";
				    else errMsg = e.getMessage();

					logger.error(RuntimeMessageBundle.ERROR_AER3_CONNECT_ERROR.format(new String [] {getTargetSystem(), getConnectionDetails(), errMsg}));
					throw e;
				
				}
			
			}
		}
		else {
			// Disabled path: one attempt and no retry. client stays null only when the lookup
			// itself failed; a failed ping leaves it assigned.
			try {
				client = JCoDestinationManager.getDestination(name);
				client.ping();
				logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTION_AVAILABLE.format(name));
				if (isDynamicConn == null){
					getFunction("IDOC_INBOUND_ASYNCHRONOUS");
					getFunction("IDOC_INBOUND_IN_QUEUE");	
				}
			} catch (com.sap.conn.jco.JCoException e) {
				
				errMsg = e.getMessage();
				

				logger.error(RuntimeMessageBundle.ERROR_AER3_CONNECT_ERROR.format(new String [] {getTargetSystem(), getConnectionDetails(), e.getMessage()}));
			}
		
			catch ( java.lang.RuntimeException e)
			{
				String errM = e.getMessage();
			    if (errM == null)
			    	errMsg = "Code Page value is incorrect. Please check it again!";
			    else errMsg = e.getMessage();
			    
				logger.error(RuntimeMessageBundle.ERROR_AER3_CONNECT_ERROR.format(new String [] {getTargetSystem(), getConnectionDetails(), errMsg}));
				
			}
		}
		
		
	}

	public String getConnectionType() {
		return connectionType;
	}

	public void cancelReconnectThread(){
		isReconnectThreadCancelled = true;
	}
	
	
	/**
	 * Adds application-server host and system number when present and marks the connection as
	 * dedicated.
	 */
	private void createDedicatedConnection(Properties props,Properties connectProperties) {
		appServer = props.getProperty("appServer");
		systemNumber = props.getProperty("sysNumber");
		if (appServer != null) {
			connectProperties.setProperty("jco.client.ashost",
					appServer);
		}
		if (systemNumber != null) {
			connectProperties.setProperty("jco.client.sysnr",
					systemNumber);
		}
		connectionType = "dedicated";
		this.clientType = SAPConnectionResource.ClientTypes.DEDICATED;
	}

	/**
	 * Same host entries as the dedicated builder plus the SNC mode, partner name, protection
	 * level, library, SSO flag, received SSO ticket and X.509 certificate, each only when present.
	 */
	private void createSNCConnection(Properties props,
			Properties connectProperties) {
		appServer = props.getProperty("appServer");
		systemNumber = props.getProperty("sysNumber");
		snc_mode = props.getProperty("snc_mode");
		snc_partnername = props.getProperty("snc_partnername");
		snc_qop = props.getProperty("snc_qop");
		snc_lib = props.getProperty("snc_lib");
		snc_bSSO  = props.getProperty("snc_bSSO");
		snc_SSOrecv  = props.getProperty("snc_SSOrecv");
		snc_x509 = props.getProperty("snc_x509");
		
		if (appServer != null) {
			connectProperties.setProperty("jco.client.ashost",
					appServer);
		}
		if (systemNumber != null) {
			connectProperties.setProperty("jco.client.sysnr",
					systemNumber);
		}
		if (snc_mode != null) {
			connectProperties.setProperty("jco.client.snc_mode",
					snc_mode);
		}
		if (snc_partnername != null) {
			connectProperties.setProperty("jco.client.snc_partnername",
					snc_partnername);
		}
		if (snc_qop != null) {
			connectProperties.setProperty("jco.client.snc_qop",
					snc_qop);
		}
		if (snc_lib != null) {
			connectProperties.setProperty("jco.client.snc_lib",
					snc_lib);
		}
		if (snc_bSSO != null) {
			connectProperties.setProperty("jco.client.getsso2",
					snc_bSSO);
		}
		if (snc_SSOrecv != null) {
			connectProperties.setProperty("jco.client.mysapsso2",
					snc_SSOrecv);
		}
		if (snc_x509 != null) {
			connectProperties.setProperty("jco.client.x509cert",
					snc_x509);
		}
		connectionType = "snc";
		this.clientType = SAPConnectionResource.ClientTypes.SNC;
	}

	/**
	 * Uses message server, system name and logon group instead of a fixed application server.
	 */
	private void createLoadBalancedConnection(Properties props,
			Properties connectProperties) {
		msgServer = props.getProperty("msgServer");
		systemName = props.getProperty("systemName");
		group = props.getProperty("groupName");
		if (msgServer != null){
			connectProperties.setProperty("jco.client.mshost", msgServer);}
		if (systemName != null){
			connectProperties.setProperty("jco.client.r3name",
					systemName);}
		if (group != null){
			connectProperties.setProperty("jco.client.group", group);}
		connectionType = "logongroup";
		this.clientType = SAPConnectionResource.ClientTypes.LOGONGROUP;
	}

	/**
	 * Combines the logon-group host entries with the same SNC entries as createSNCConnection.
	 */
	private void createSNCWithLoadBalancedConnection(Properties props,
			Properties connectProperties) {
		msgServer = props.getProperty("msgServer");
		group = props.getProperty("groupName");
		systemName = props.getProperty("systemName");
		snc_mode = props.getProperty("snc_mode");
		snc_partnername = props.getProperty("snc_partnername");
		snc_qop = props.getProperty("snc_qop");
		snc_lib = props.getProperty("snc_lib");
		snc_bSSO  = props.getProperty("snc_bSSO");
		snc_SSOrecv  = props.getProperty("snc_SSOrecv");
		snc_x509 = props.getProperty("snc_x509");
		
		if (msgServer != null)
			connectProperties.setProperty("jco.client.mshost", msgServer);
		if (group != null)
			connectProperties.setProperty("jco.client.group", group);
		if (systemName != null)
			connectProperties.setProperty("jco.client.r3name", systemName);
		if (snc_mode != null) {
			connectProperties.setProperty("jco.client.snc_mode",
					snc_mode);
		}
		if (snc_partnername != null) {
			connectProperties.setProperty("jco.client.snc_partnername",
					snc_partnername);
		}
		if (snc_qop != null) {
			connectProperties.setProperty("jco.client.snc_qop",
					snc_qop);
		}
		if (snc_lib != null) {
			connectProperties.setProperty("jco.client.snc_lib",
					snc_lib);
		}
		if (snc_bSSO != null) {
			connectProperties.setProperty("jco.client.getsso2",
					snc_bSSO);
		}
		if (snc_SSOrecv != null) {
			connectProperties.setProperty("jco.client.mysapsso2",
					snc_SSOrecv);
		}
		if (snc_x509 != null) {
			connectProperties.setProperty("jco.client.x509cert",
					snc_x509);
		}
		connectionType = "sncwithlogongroup";
		this.clientType = SAPConnectionResource.ClientTypes.SNCLOGONGROUP;
	}

	/**
	 * True only when the partner encoding reported by the destination begins with "UTF-16", in any
	 * case. An attribute read failure is swallowed and reads as false.
	 */
	public boolean isUnicode(){
		boolean bisUnicode = false;
		try {
			if (client.getAttributes().getPartnerEncoding().toUpperCase().startsWith("UTF-16"))
				bisUnicode = true;
		} catch (JCoException e) {
			
		}
		return bisUnicode;
	}
	
	/**
	 * Hands null to the provider under this name; the object itself keeps its destination
	 * reference.
	 */
	public void close() {
		destDataProvider.changeProperties(name, null);
	}
	

	/**
	 * Does a fresh lookup and ping by name rather than using client; any JCoException from either
	 * counts as closed.
	 */
	public boolean isClosed() {
		boolean bIsClosed = false;
	
		try {
			JCoDestination ABAP_AS = JCoDestinationManager.getDestination(name);
			ABAP_AS.ping();
		} catch (JCoException e) {
			  bIsClosed = true;
	     }
		return bIsClosed;
	}

	
	
	public Object getContainedConnection() {
		return client;
	}

	
	public String getName() {
		return name;
	}

	
	/**
	 * Parses the stored peak limit string, so a non-numeric maxConnections property throws
	 * NumberFormatException here.
	 */
	public int getConnectionCount() {
		return Integer.valueOf(maxConnections);
	}

	
	/**
	 * Rewrites the registered peak limit, and the pool capacity when pooled, then re-registers the
	 * set. For example, stored "5" and request 8 gives both entries "8". A second request of 8
	 * only logs an error, as does any value of 0 or less.
	 */
	public void setConnectionCount(int maxConnections, boolean bHawk) throws Exception {
		if (maxConnections > 0) {
			Properties connectProperties = destDataProvider.getDestinationProperties(name);
			String strValue = (String) connectProperties.get("jco.destination.peak_limit");
			
			int currConnections = Integer.valueOf(strValue);
			if (currConnections != maxConnections) {
				connectProperties.remove("jco.destination.peak_limit");
				connectProperties.put("jco.destination.peak_limit",
						String.valueOf(maxConnections));
				if (bPoolConnections){
					connectProperties.remove("jco.destination.pool_capacity");
					connectProperties.put("jco.destination.pool_capacity",
							String.valueOf(maxConnections));
				}
							
				destDataProvider.changeProperties(name, connectProperties);

				this.maxConnections = String.valueOf(maxConnections);
				logger.info(RuntimeMessageBundle.MESSAGE_AER3_CLIENT_CONN_COUNT_SUCCESS.format(new String [] {name, Integer.toString(maxConnections)}));
			}
			else logger.error(RuntimeMessageBundle.ERROR_AER3_CLIENT_CONN_COUNT_ERROR.format(new String [] {name, "client connection count already set to " + maxConnections}));
		}
		else logger.error(RuntimeMessageBundle.ERROR_AER3_CLIENT_CONN_COUNT_ERROR.format(new String [] {name, "connection count must be greater than 0"}));

	}
	
	/**
	 * Holds client, user and language only; the password is left out of this text, which goes into
	 * error logs.
	 */
	public String getConnectionDetails() {
		String strVal = "client=" + clientNumber + ", username=" + username
				+ ", language=" + language;
		return strVal;
	}
	/**
	 * A logon-group connection reports its message server; every other type reports the
	 * application server.
	 */
	public String getTargetSystem(){
		if (clientType == SAPConnectionResource.ClientTypes.LOGONGROUP) return msgServer;
		else return appServer;
	}

	/**
	 * Reconnect loop. Each pass checks the cancel flag, sleeps retryInterval and pings. With
	 * maxAttempts 3 and 30000 ms, three failed pings (counter 1, 2, 3) after about 90 seconds set
	 * the suspended flag and throw. An interrupt during the sleep returns without throwing or
	 * changing the flag.
	 */
	private void activateCheckConnection() throws SAPConnectionSRException, SAPReconnectCancelledException{
        logger.info(RuntimeMessageBundle.MESSAGE_AER3_RESTART_TIMER_ACTIVATED.format(new String [] {name}));
		
    	while(true){
    		if (isReconnectThreadCancelled) {
    			String message = new StringBuilder().append("Cancelled to reconnect to client connection ").append(name).toString();
    			throw new SAPReconnectCancelledException(message);
    		}
    		try {
				Thread.sleep(retryInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
    		String targetSystem = getTargetSystem();
            String errMessage = checkConnection(targetSystem);
            if (errMessage == null) {
            	break;
            }
            logger.error(RuntimeMessageBundle.ERROR_AER3_CONNECT_ERROR.format(new String [] {targetSystem, getConnectionDetails(), errMessage}));
            
            logger.warn(RuntimeMessageBundle.WARN_AE_R3_CONN_RETRYFAIL.format(new String [] {String.valueOf(currRetryAttempts), name, String.valueOf(retryInterval)}));
            // Only an exact match ends the loop, so -1 never stops; the counter is copied before
            // the reset so the message shows the real count.
            if (maxAttempts != -1) {
            	if (currRetryAttempts == maxAttempts){
            		int currRetryAttemptsValue  = currRetryAttempts;
            		logger.error(RuntimeMessageBundle.ERROR_AE_R3_CONN_STOP.format(new String [] {name})
            				+ ", attempts: " + currRetryAttempts + ", name: " + name + ", retryInterval: " + retryInterval);
    				currRetryAttempts = 0;
    				bSuspendedServices = true;
                    throw new SAPConnectionSRException("Connection Error. " + name + " stopping due to persistent connection errors to the SAP R/3 system(s)"
                    		+ ", attempts: " + currRetryAttemptsValue + ", name: " + name + ", retryInterval: " + retryInterval); 
    			}
            }
    	}
    	logger.info(RuntimeMessageBundle.MESSAGE_AE_R3_CONN_RETRYSUCCESS.format(new String [] {String.valueOf(currRetryAttempts), name}));
    	logger.info(RuntimeMessageBundle.MESSAGE_AER3_SERVICES_REACTIVATE_BEGIN.format(new String [] {name}));
    	// Success clears both shared retry states, so the next cycle starts counting at 1 and
    	// isSuspended turns false.
    	currRetryAttempts = 0;
    	bSuspendedServices = false;
	}
	

	/**
	 * Raises the shared counter before pinging, so the first retry logs attempt 1. It returns null
	 * when the existing client answers, or the failure message for a JCo or runtime error.
	 */
	private String checkConnection(String targetSystem) {
		String errMessage = null;
        logger.info(RuntimeMessageBundle.MESSAGE_AE_R3_CONN_RETRY.format(new String [] {String.valueOf(++currRetryAttempts), name}));
		
        switch(clientType) {
		case DEDICATED:
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_USE_DEDICATED_CONNECTION.format());
			break;
		case LOGONGROUP:
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_USE_LOGON_GROUPS.format());
			break;
		case SNC:
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_USE_SNC_CONNECTION.format());
			break;
		case SNCLOGONGROUP:
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_USE_SNC_WITH_LOGON_CONNECTION.format());
			break;
		default:
			break;
		}
		
		try {
			client.ping();
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTION_AVAILABLE.format(name));
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTION_RECONNECT.format());
			
		} catch (com.sap.conn.jco.JCoException e) {
			errMessage = e.getMessage();
		}
		catch ( java.lang.RuntimeException e)
		{
			errMessage = e.getMessage();
		}
		return errMessage;
	}
	
	// JCo error groups that are considered transient and worth a reconnect attempt
	private boolean canReconnect(int jcoGroup) {
		boolean bRetVal = false;
		logger.debug(RuntimeMessageBundle.DEBUG_SHAREDRESOURCE.format(new String [] {"Received exception group: " + jcoGroup}));
		
		// Every caller in this class handles group 106 before calling here, so only the other
		// listed groups decide between reconnect and rethrow.
		switch (jcoGroup){
		case 101:
		case 104:
		case 105:
		case 107:
		case 108:
		case 109:
		case 111:
		case 112:
		case 120:
		case 121:
		case 122:
		case 123:
		case 124:
		case 125:
		case 126:
		case 127:
		case 128:
		case 129:
		case 130:
		case 131:
		case 133:
		case 136:
			bRetVal = false;
			break;
		case 102:
		case 103:
		case 106:
		case 110:
		case 132:
		case 134:
		case 135:
			bRetVal = true;
			break;
		default:
			break;
		}
		return bRetVal;
	}

	/**
	 * Callers block here while another thread runs the ping loop, then run their own cycle. A
	 * maxAttempts of 0 fails at once without pinging.
	 */
	public void reconnect(String exMessage) throws SAPConnectionSRException, SAPReconnectCancelledException{
	
		synchronized(lockObject) {
			logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTION_DISCONNECT.format());
			if (maxAttempts == 0){
				throw new SAPConnectionSRException("Connection Error. " + name + " stopping due to connection errors to the SAP R/3 system(s)"
                    		+ ", attempts: " + maxAttempts); 
			}
			activateCheckConnection();
		}
	}
	/**
	 * Looks up a function, caching its template in the custom repository when one is configured.
	 * @param funcName
	 * @return JCoFunction object related to the given function name.
	 * @throws Exception 
	 */	
	public JCoFunction getFunction(String funcName) throws com.sap.conn.jco.JCoException, java.lang.InterruptedException, SAPConnectionSRException, Exception {
		// A null client, from a failed lookup or a disabled connection, is reported as an invalid
		// connection before any lookup.
		JCoFunction function = null;
		if (this.client == null) {
			throw new Exception(RuntimeMessageBundle.ERROR_AER3_INVALID_CONNECTION.format(new String [] {name}));
		}
		
		if (this.sapRepos != null) {
			while (true) {
				try {
					// A cache miss fetches the template from the destination's repository and
					// stores it, so later calls for the same name are served from sapRepos.
					function = sapRepos.getFunction(funcName);
					if (function == null){
						function = client.getRepository().getFunction(funcName);
						sapRepos.addFunctionTemplateToCache(function.getFunctionTemplate());
					}
					break;
				} catch (com.sap.conn.jco.JCoException e) {
					
					if (e.getGroup() == 106){
						java.lang.Thread.sleep(1);	
					}
					else { 
						if (canReconnect(e.getGroup())){
							try {
								reconnect(e.getMessage());
							} catch (SAPConnectionSRException e1){
								logger.error(RuntimeMessageBundle.ERROR_AER3_INVALID_CONNECTION.format(new String [] {name}));
								throw e1;
							} catch (SAPReconnectCancelledException e1) {
								logger.info(RuntimeMessageBundle.MESSAGE_RECONNECTION_CANCELLED.format(new String [] {name}));
								// Unlike the other retrying methods, cancellation here returns the
								// current value, null when nothing was found yet, instead of
								// throwing.
								return function;
							}
						}
						else throw e;
					}
					
				}
			}
		} else
			function = client.getRepository().getFunction(funcName);
		
		return function;
	}
	
	/**
	 * Asks the destination for a transaction ID, with the shared retry pattern; it throws on
	 * cancellation.
	 */
	public String createTID() throws JCoException, java.lang.InterruptedException, SAPConnectionSRException, Exception{
		String strValue = null;
		if (this.client == null) {
			throw new Exception(RuntimeMessageBundle.ERROR_AER3_INVALID_CONNECTION.format(new String [] {name}));
		}
		
		while (true) {
			try {
				strValue = client.createTID();
				break;
			} catch (com.sap.conn.jco.JCoException e) {
				if (e.getGroup() == 106){
					java.lang.Thread.sleep(1);	
				}
				else { 
					if (canReconnect(e.getGroup())){
						try {
							reconnect(e.getMessage());
						} catch (SAPConnectionSRException e1){
							logger.error(RuntimeMessageBundle.ERROR_AER3_INVALID_CONNECTION.format(new String [] {name}));
							throw e1;
						} catch (SAPReconnectCancelledException e1) {
							logger.info(RuntimeMessageBundle.MESSAGE_RECONNECTION_CANCELLED.format(new String [] {name}));
							throw e1;
						}
					}
					else throw e;
				}
				
			}
		}
		return strValue;
	}
	/**
	 * A queue name selects the queued call with strTID, which then uses that ID and queue. A TID
	 * alone selects the transactional call, and neither gives a synchronous call. A success leaves
	 * the loop, and any retry runs the whole call again.
	 */
	public void executeFunction(JCoFunction func, String strTID, String strQName) throws JCoException, java.lang.InterruptedException, SAPConnectionSRException, Exception{
		
		
		while (true) {
			 try {
        		  if (strQName != null) func.execute(this.client, strTID, strQName);
        		  else
        			  if (strTID != null) func.execute(this.client, strTID);
        			  else func.execute(this.client);       		  
        		  break;
        	  } catch (com.sap.conn.jco.JCoException e) {
  				if (e.getGroup() == 106){
  					java.lang.Thread.sleep(1);	
  				}
  				else { 
  					if (canReconnect(e.getGroup())){
  						try {
  							reconnect(e.getMessage());
  						} catch (SAPConnectionSRException e1){
  							logger.error(RuntimeMessageBundle.ERROR_AER3_INVALID_CONNECTION.format(new String [] {name}));
  							throw e1;
  						} catch (SAPReconnectCancelledException e1) {
  							logger.info(RuntimeMessageBundle.MESSAGE_RECONNECTION_CANCELLED.format(new String [] {name}));
  							throw e1;
  						}
  					}
  					else throw e;
  				}
        		  
  			}
		}

	}
	/**
	 * Does not check client for null first, unlike createTID and getFunction.
	 */
	public JCoAttributes getJCoAttributes() throws JCoException, java.lang.InterruptedException, SAPConnectionSRException, Exception{
		JCoAttributes attribs = null;
		while (true) {
			try {
				attribs = this.client.getAttributes();
				break;
			} catch (com.sap.conn.jco.JCoException e) {
				if (e.getGroup() == 106){
					java.lang.Thread.sleep(1);	
				}
				else { 
					if (canReconnect(e.getGroup())){
						try {
							reconnect(e.getMessage());
						} catch (SAPConnectionSRException e1){
							logger.error(RuntimeMessageBundle.ERROR_AER3_INVALID_CONNECTION.format(new String [] {name}));
							throw e1;
						} catch (SAPReconnectCancelledException e1) {
							logger.info(RuntimeMessageBundle.MESSAGE_RECONNECTION_CANCELLED.format(new String [] {name}));
							throw e1;
						}
					}
					else throw e;
				}
				
			}
		}
		
		return attribs;
	}
	
	
	public boolean isSuspended() {
		return bSuspendedServices;
	}
	
	
	/**
	 * Confirms a finished transaction ID. A cancelled reconnect ends the method quietly, so the
	 * caller cannot tell the confirmation did not run.
	 */
	public void confirmTransID(String strTID) throws JCoException, java.lang.InterruptedException, SAPConnectionSRException, Exception{
		
		
		while (true) {
			try {
				this.client.confirmTID(strTID);
				break;
			} catch (com.sap.conn.jco.JCoException e) {
				if (e.getGroup() == 106){
					java.lang.Thread.sleep(1);	
				}
				else { 
					if (canReconnect(e.getGroup())){
						try {
							reconnect(e.getMessage());
						} catch (SAPConnectionSRException e1){
							logger.error(RuntimeMessageBundle.ERROR_AER3_INVALID_CONNECTION.format(new String [] {name}));
							throw e1;
						} catch (SAPReconnectCancelledException e1) {
							logger.info(RuntimeMessageBundle.MESSAGE_RECONNECTION_CANCELLED.format(new String [] {name}));
							return;
						}
					}
					else throw e;
				}
				
			}
		}

	}
	/**
	 * Reads a ticket only when snc_bSSO is exactly "1"; a read failure or any other setting gives
	 * null.
	 */
	public String getSSOticket(){
		String retVal = null;
		if (client != null && "1".equals(snc_bSSO)) {
			try {
				retVal = client.getAttributes().getSSOTicket();
			} catch (JCoException e) {
				
			}
		}
		return retVal;
	}
	
	/**
	 * Returns null when there is no client or the attribute read fails.
	 */
	public String getSystemID(){
		String retVal = null;
		if (client != null) {
			try {
				retVal = client.getAttributes().getSystemID();
			} catch (JCoException e) {
				
			}
		}
		return retVal;
	}
	
	/**
	 * Builds a new repository named "dynamic-repo" plus the argument, for example "dynamic-repoX"
	 * for "X". It uses the parameter, not the name field, and does not store the result in
	 * sapRepos.
	 */
	public JCoCustomRepository createJCoRepositoryForDynamicConn(String name){
		return JCo.createCustomRepository("dynamic-repo" + name);		
	}
	
	/**
	 * Empties only the custom cache, logging each removal at debug level, and logs one refresh
	 * line when anything was removed.
	 */
	public void clearJCoRepository(){
		if (sapRepos != null) {
			String[] listFunctionNames = sapRepos.getCachedFunctionTemplateNames();
			for(String functionName : listFunctionNames) {
		       logger.debug(RuntimeMessageBundle.DEBUG_SHAREDRESOURCE.format(new String [] {"Removing " + functionName + " from cache..."}));
		       sapRepos.removeFunctionTemplateFromCache(functionName);
			}
	    	if (listFunctionNames.length > 0) logger.info(RuntimeMessageBundle.MESSAGE_AER3_CLIENT_CONN_JCO_REFRESHED.format(new String [] {name}));
		}		
	}
	/**
	 * Clears the custom cache one template at a time, with info logs, then clears the
	 * destination's basic repository when it caches any template.
	 */
	public void cleanSAPJCoRepositories() {
		String repositoryName= "";
		if(sapRepos!=null){
           repositoryName = sapRepos.getName();
           String[] infoLines = {repositoryName, "custom"};
           String[] listFunctionNames = sapRepos.getCachedFunctionTemplateNames();
           if(listFunctionNames.length>0) logger.info(RuntimeMessageBundle.MESSAGE_REPOSITORY_CLEAN_START.format(infoLines));
           for(String functionName : listFunctionNames) {
        	   sapRepos.removeFunctionTemplateFromCache(functionName);
        	   String[] infoLines2 = {functionName, repositoryName, "custom"};
        	   logger.info(RuntimeMessageBundle.MESSAGE_REPOSITORY_FUNCTION_REMOVED.format(infoLines2));
           }
           if(listFunctionNames.length>0) logger.info(RuntimeMessageBundle.MESSAGE_REPOSITORY_CLEAN_COMPLETE.format(infoLines));
        }
        // Stays empty in the failure log when getRepository throws before the name is read.
        String basicRepositoryName = "";
        try {
           JCoRepository basicRepository = client.getRepository();
           String[] functionArray = basicRepository.getCachedFunctionTemplateNames();
           if(functionArray.length!=0) {
        	   basicRepository.clear();
	           basicRepositoryName = basicRepository.getName();
	           String[] infoLines3 = {basicRepositoryName, this.getName()};
	           logger.info(RuntimeMessageBundle.MESSAGE_BASIC_REPOSITORY_CLEAN_SUCCESS.format(infoLines3));
           }
        } catch(JCoException ex) {
             String errorMessage = ex.getMessage();
             String[] infoLines4 = {basicRepositoryName, errorMessage};
             logger.error(RuntimeMessageBundle.ERROR_BASIC_REPOSITORY_CLEAN_FAILED.format(infoLines4));
       }
   }

	/**
	 * Looks up properties by the destination name of client; the destName argument does not affect
	 * the result.
	 */
	public Properties getDestinationProperties(String destName ) {
		
		return destDataProvider.getDestinationProperties(this.client.getDestinationName());
	}

	
	public JCoDestinationMonitor getDestinationMonitor() {
		return monitor;
	}
	
}
