package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static request handlers for the agent. Each takes a request map and returns a new reply map;
 * failures are reported through the "status" and "message" entries rather than thrown, except in
 * getAgentLogFile.
 */
public class BW6AgentUtil {
	
	private static final Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());
	/**
	 * Lock used only by updateAppNodePorts. It keeps the port availability check and the port
	 * write together, so two concurrent updates cannot both pass the check before either writes.
	 */
	private static final Object gate = new Object();

	/**
	 * Retrieves the metrics of the applications of an AppNode, or of the AppNode itself
	 * when the scope is not "appnode".
	 */
	public static HashMap<String, Object> appMetrics(HashMap<String, Object> requestMessage){
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		String scope = (String) requestMessage.get("scope");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" AppNode:").append(name).toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			// Without a data manager no lookup is possible, so the request fails at once.
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());
			}
			return replyProperties;
		}
		
		try {
			DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = machine.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").append(e.getMessage()).toString());
			}
		}
		// Also covers a failed lookup, since the exception is only logged and domainHome stays
		// null.
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNode(builder.build());
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" from the datastore, Exception:").append(e.getMessage()).toString());
			}
		}
		// Null here means either not found or a lookup exception, which was only logged above.
		if (appNode == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("The AppNode ").append(name).append("  in the domain is not present.").toString());
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" is not found in the the datastore.").toString());
			}
			return replyProperties;
		}
		try {
			// A missing scope is treated the same as "appnode". Any other value returns metrics
			// for the AppNode itself.
			if (scope == null || scope.equals("appnode")){
				// The HTTP port comes from the stored AppNode, not from the request.
				Collection<Map<String, Object>> applications = BW6DomainManagementUtil.getLocalApplicationMetricsForAppNodeApplications(domainHome, domainName, appSpaceName, name,  appName, appVersion, appNode.getHttpPort());
				String appStateString = null;
				for (Map<String, Object> application: applications){
					try {
						appStateString = ConverterUtil.mapToJSONString(application);
					} catch (Exception e){
						if (logger.isDebugEnabled()){
							logger.debug(new StringBuilder(" Can not serialize the application [").append(application.get("name")).append("] into json").toString());
						}
					}
					if (appStateString != null){
						// Key is name and version joined by ";", e.g. "orders;1.0". A missing name
						// or version shows up as "null" in the key. Success replies carry no
						// "status" entry, so callers must treat its absence as success.
						replyProperties.put(application.get("name") + ";" + application.get("version"), appStateString);
					}
				} 
				return replyProperties;
			} else {
				Map<String, Object> node = BW6DomainManagementUtil.getLocalApplicationMetricsForAppNode(domainHome, domainName, appSpaceName, name, appNode.getHttpPort());
				// A null node result leaves the reply empty, with neither metrics nor a status.
				if (node != null){
					String appStateString = null;
					try {
						appStateString = ConverterUtil.mapToJSONString(node);
					} catch (Exception e){
						if (logger.isDebugEnabled()){
							logger.debug(new StringBuilder(" Can not serialize the node [").append(node.get("name")).append("] into json").toString());
						}
					}
					if (appStateString != null){
						replyProperties.put((String)node.get("name"), appStateString);
					}
				}
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Can not get the metrics for applications from the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(", Exception:").append(e.getMessage()).toString());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
		}
		
		return replyProperties;
	}


	/**
	 * Gets the TRA file of the node
	 */
	public static HashMap<String, Object> getAppNodeTRAFile(HashMap<String, Object> requestMessage){
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Get AppNodeTRAFile  Domain [").append(domainName).append("] AppSpace [").append(appSpaceName).append("] AppNode [").append(name).append("]").toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			// This method reports failure as "Failed" with a capital F; appMetrics,
			// getAgentLogFile and updateAppNodePorts use "failed".
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()){
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("No domain home found for domain [").append(domainName).append("]").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [").append(domainName).append("] : ").append(domainHome).toString());
		}
		try {
			byte[] content = BW6DomainManagementUtil.getAppNodeTRAFile(name, appSpaceName, domainHome, domainName);
			// Raw file bytes are returned under "content" with no encoding.
			replyProperties.put("content", content);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()){
				logger.debug("Obtained the TRA file of the AppNode");
			}
		} catch (Exception e) {
			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode",e);
			}
		}
		return replyProperties;
	}

	/**
	 * Gets the TRA file of the Appspace
	 */
	public static HashMap<String, Object> getAppSpaceTRAFile(HashMap<String, Object> requestMessage){
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Get AppSpaceTRAFile  Domain [").append(domainName).append("] AppSpace [").append(appSpaceName).append("]").toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()){
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("No domain home found for domain [").append(domainName).append("]").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [").append(domainName).append("] : ").append(domainHome).toString());
		}
		try {
			byte[] content = BW6DomainManagementUtil.getAppSpaceTRAFile(appSpaceName, domainHome, domainName);
			replyProperties.put("content", content);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()){
				logger.debug("Obtained the TRA file of the AppSpace");
			}
		} catch (Exception e) {
			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode",e);
			}
		}
		return replyProperties;
	}

	
	/**
	 * Gets the log file of the AppNode as a string
	 */
	public static HashMap<String, Object> getAppNodeLogFile(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("StartAppNode  Domain:").append(domainName).append(" AppNode:").append(name).toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()){
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		String appNodeLogFile;
		try {
			appNodeLogFile = null;
			appNodeLogFile = BW6DomainManagementUtil.getLogFileAsString(domainHome, domainName, appSpaceName, name, false);
			// The log text goes under "logFile"; getAgentLogFile uses "logfile".
			replyProperties.put("logFile", appNodeLogFile);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()){
				logger.debug("Obtained the log file of the AppNode successfully");
			}
		} catch (Exception e) {
			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode",e);
			}
		}
		return replyProperties;

	}

	/**
	 * gets the file content of the agent
	 */
	public static HashMap<String, Object>getAgentLogFile(HashMap<String, Object> requestMessage){
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		if (logger.isDebugEnabled()){
			logger.debug("Get the Agent log file");
		}
		String logFile = null;
		try {
			logFile = BW6DomainManagementUtil.getAgentLogFileAsString();
		} catch (BaseException e){
			if (logger.isDebugEnabled()){
				logger.debug("Failed to get the Agent Log file");
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getLocalizedMessage());
			return replyProperties;
		}
		replyProperties.put("status", "success");
		replyProperties.put("logfile", logFile);
		return replyProperties;
	}
	
	/**
	 * Ping the agent
	 */
	public static HashMap<String, Object>pingAgent(HashMap<String, Object> requestMessage){
		// Ignores the request and always succeeds. A reply only shows that the agent received and
		// answered the call.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		replyProperties.put("status", "success");
		return replyProperties;
	}
	
	/**
	 * Updates the HTTP and OSGi console ports of an AppNode
	 */
	public static HashMap<String, Object> updateAppNodePorts(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String httpPort = null;
		// Read again below only when the key is present; an absent key gives null either way.
		String osgiPort = (String) requestMessage.get("osgiPort");
		Properties ports = new Properties();
		// Only ports named in the request are put into ports. A key that is present must map to a
		// non-null String, because Properties rejects null values with a NullPointerException.
		if (requestMessage.containsKey("httpPort")) {
			httpPort = (String) requestMessage.get("httpPort");
			ports.put("org.osgi.service.http.port", httpPort);
		}
		if (requestMessage.containsKey("osgiPort")) {
			osgiPort = (String) requestMessage.get("osgiPort");
			ports.put("osgi.console", osgiPort);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Updating AppNode [").append(appNodeName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("] with ports ").append(ports.toString()).toString());
		}

		// All lookups, the check and the write run under the lock, so a reply returned from inside
		// it releases the lock on return.
		synchronized (gate) {
			BWAdminDataManager adm = null;
			String domainHome = null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				return replyProperties;
			}
			
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
				}
			}
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", new StringBuilder("The domain [").append(domainName).append("] does not exist with the agent [").append(agentName).append("]").toString());
				return replyProperties;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] ").append(domainHome).toString());
			}
			// The agent name is not part of this query; it is used only to resolve the domain
			// home.
			AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName).build();
			
			ApplicationNode appNode = null;
			try {
				appNode = adm.getAppNode(anQuery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()) {
					logger.debug(e1.getMessage(), e1);
				}
			}
			if (appNode == null) {
				// Logged at error level unconditionally, and the same formatted text is returned
				// as the message.
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
				replyProperties.put("status", "failed");
				replyProperties.put("message", BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
				return replyProperties;
			}
			// check for the availability of ports
			try {
				BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName, httpPort, osgiPort);
			} catch (Exception ex) {
				// This distinct status lets callers tell a port conflict apart from other
				// failures.
				replyProperties.put("status", "portUnavailable");
				replyProperties.put("message", ex.getMessage());
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage(), ex);
				}
				return replyProperties;
			}
			try {
				// Only the local file system is updated here; the stored AppNode record fetched
				// above is not changed by this method.
				BW6DomainManagementUtil.updateLocalAppNodePorts(domainName, domainHome, appSpaceName, appNodeName, ports);
			} catch (Exception e) {
				logger.error(new StringBuilder("Error updating the AppNode [").append(appNodeName).append("] on the local file system ").toString(), e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Updated ports of AppNode [").append(appNodeName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]").toString());
			}
			replyProperties.put("status", "success");
			replyProperties.put("message", new StringBuilder("Updated ports of AppNode [").append(appNodeName).append("]").toString());
		}
		return replyProperties;
	}
}
