package com.tibco.bw.thor.management.transport.ems.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves management requests that arrive as maps of string fields. Each method returns a reply map
 * whose "status" is "success", "failed" or, for start and stop, "incomplete", usually with a
 * "message". Missing request fields are read as null and passed on unchecked.
 */
public class BW6EMSRemoteInvocable implements MessageListener {
	private final Logger logger = LoggerFactory.getLogger(this.getClass()
			.getName());



	/**
	 * Starts one component of an application version on an AppNode, after resolving the domain
	 * home from the agent that the request names.
	 */
	public HashMap<String, Object> startComponent(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("startComponent  : Domain:" + domainName
					+ " AppSpace:" + appSpaceName + " Application:" + appName
					+ " Component:" + componentName);
		}
		BWAdminDataManager adm = null;
		// Without a data manager, nothing can be looked up, so the reply fails at once.
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "
					+ e1.getMessage());

			return replyProperties;
		}

		String domainHome = null;

		// Any failure here is logged and swallowed, including a null agent. It is reported through
		// the null check below as a missing machine rather than as the exception.
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]" + "", e);
			}
		}

		// This covers both a failed lookup and an agent whose home is null.
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}

		// Exceptions from the start call become a "failed" reply whose message is the exception
		// text.
		Collection<String> results = null;
		try {
			results = BW6DeploymentUtil.startComponent(domainName, domainHome,
					appSpaceName, appNodeName, appName, appVersion,
					componentName);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}
		// Collects every result that is not "success" (any case), each followed by a comma. For
		// example, ["success", "X"] gives "X,".
		StringBuilder msg = new StringBuilder("");
		for (String s : results) {
			if (!"success".equalsIgnoreCase(s)) {
				msg.append(s).append(',');
			}
		}

		// An empty buffer means every entry was "success", or there were no results. Both count as
		// success.
		if ("".equals(msg.toString())) {
			replyProperties.put("message", "Component started successfully");
			if (logger.isDebugEnabled()) {
				logger.debug("Component [" + componentName
						+ " ] of application [ " + appName + "] in AppSpace ["
						+ appSpaceName + "] " + "started successfully");
			}
			replyProperties.put("status", "success");
		} else {

			// Some results were not "success", so the status is "incomplete" rather than "failed",
			// and the non-success entries are appended to the message.
			replyProperties.put("message",
					"Component could not be started successfully" + msg);
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to start component [" + componentName
						+ " ] of application [ " + appName + "] in AppSpace ["
						+ appSpaceName + "] ");
			}
			replyProperties.put("status", "incomplete");
		}
		return replyProperties;
	}

	/**
	 * Mirrors startComponent, calling stop instead. The domain-home lookup, result folding and
	 * reply statuses are the same.
	 */
	public HashMap<String, Object> stopComponent(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("stopComponent  : Domain:" + domainName
					+ " AppSpace:" + appSpaceName + " Application:" + appName
					+ " Component:" + componentName);
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			return replyProperties;
		}

		String domainHome = null;

		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]" + "", e);
			}
		}

		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}

		Collection<String> results = null;
		try {
			results = BW6DeploymentUtil.stopComponent(domainName, domainHome,
					appSpaceName, appNodeName, appName, appVersion,
					componentName);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}
		StringBuilder msg = new StringBuilder("");
		for (String s : results) {
			if (!"success".equalsIgnoreCase(s)) {
				msg.append(s).append(',');
			}
		}

		if ("".equals(msg.toString())) {
			replyProperties.put("message", "Component stopped successfully");
			if (logger.isDebugEnabled()) {
				logger.debug("Component [" + componentName
						+ " ] of application [ " + appName + "] in AppSpace ["
						+ appSpaceName + "] " + "stopped successfully");
			}
			replyProperties.put("status", "success");
		} else {

			replyProperties.put("message",
					"Component could not be stopped successfully" + msg);
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to stop component [" + componentName
						+ " ] of application [ " + appName + "] in AppSpace ["
						+ appSpaceName + "] ");
			}
			replyProperties.put("status", "incomplete");
		}
		return replyProperties;
	}

	/**
	 * Returns the detail map of one component merged into the reply.
	 */
	public HashMap<String, Object> getComponentDetail(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("getComponentDetail  : Domain:" + domainName
					+ " AppSpace:" + appSpaceName + " Application:" + appName
					+ " Component:" + componentName);
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			return replyProperties;
		}

		String domainHome = null;

		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]" + "", e);
			}
		}

		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			Map<String, String> results = BW6DeploymentUtil.getComponentDetail(
					domainName, domainHome, appSpaceName, appNodeName, appName,
					appVersion, componentName);
			// A "not found" result is passed through as-is, so its own status reaches the caller
			// instead of "success".
			if ("not found".equals(results.get("status"))) {
				replyProperties.putAll(results);
			} else {
				// putAll runs after "success" is set, so any "status" or "message" key in the
				// results overwrites the value set here.
				replyProperties.put("status", "success");
				replyProperties.putAll(results);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());

		}
		return replyProperties;
	}

	/**
	 * Replies with the component list of one application version. The reply key is
	 * appName;appVersion, for example "app;1.0".
	 */
	public HashMap<String, Object> getComponents(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("getComponents  : Domain:" + domainName
					+ " AppSpace:" + appSpaceName + " Application:" + appName);
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			return replyProperties;
		}

		String domainHome = null;

		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]" + "", e);
			}
		}

		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			List<String> results = BW6DeploymentUtil.getComponents(domainName,
					domainHome, appSpaceName, appNodeName, appName, appVersion);
			// An empty list is sent as an empty string, not as an empty JSON array.
			if (results.isEmpty()) {
				replyProperties.put(appName + ";" + appVersion, "");
			} else {
				String componets = ConverterUtil.toJSONString(results);
				replyProperties.put(appName + ";" + appVersion, componets);
			}

			// Set only after the component entry, and skipped if building or serializing the list
			// throws.
			replyProperties.put("status", "success");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());

		}
		return replyProperties;
	}


	

	/**
	 * Returns the metrics of the applications on an AppNode, or the metrics
	 * of the AppNode itself, depending on the requested scope.
	 */
	public HashMap<String, Object> appMetrics(
			HashMap<String, Object> requestMessage) {
		// Reply keys other than status and message carry one JSON string per application or per
		// node.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		String scope = (String) requestMessage.get("scope");
		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:"
					+ domainName + " AppNode:" + name);
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager "
						+ e1.getMessage());
			}
			return replyProperties;
		}

		String domainHome = null;
		try {
			DomainConfig machine = adm
					.getBWAgentOfADomain(domainName, agentName);
			domainHome = machine.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]" + e.getMessage());
			}

		}
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}

		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder
				.newQuery();
		builder.withDomainName(domainName).withName(name)
				.withAppSpaceName(appSpaceName);
		// Lookup exceptions are logged and swallowed, so any failure is reported as a missing
		// AppNode below.
		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNode(builder.build());
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the AppNode " + name
						+ " in AppSpace " + appSpaceName + " in Domain "
						+ domainName
						+ " from the datastore, Exception:" + e.getMessage());
			}
		}
		if (appNode == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode " + name
					+ "  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode "
						+ name
						+ " in AppSpace "
						+ appSpaceName
						+ " in Domain "
						+ domainName
						+ " is not found in the the datastore.");
			}
			return replyProperties;
		}
		try {
			// A null scope defaults to per-application metrics. The comparison is case-sensitive,
			// so any other value, including "AppNode", takes the node branch.
			if (scope == null || scope.equals("appnode")) {
				// get applications metrics for all applications in the
				// specified
				// node;
				Collection<Map<String, Object>> applications = BW6DomainManagementUtil
						.getLocalApplicationMetricsForAppNodeApplications(
								domainHome,
								domainName,
								appSpaceName,
								name,
								appName,
								appVersion,
								appNode.getHttpPort());
				String appStateString = null;
				for (Map<String, Object> application : applications) {
					// Reset on every pass so a failed serialization cannot reuse the previous
					// application's JSON under this application's key.
					appStateString = null;
					try {
						appStateString = ConverterUtil
								.mapToJSONString(application);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(" Can not serialize the application ["
									+ application.get("name")
									+ "] into json");
						}
					}
					// An application that cannot be serialized is left out. The others are still
					// returned.
					if (appStateString != null) {
						// The key is name;version. A missing name or version appears as the text
						// "null" in the key.
						replyProperties.put(application.get("name") + ";"
								+ application.get("version"), appStateString);
					}
				}
				// This branch returns without setting a "status" key. The caller gets only the
				// per-application entries, or an empty map when there are no applications.
				return replyProperties;
			} else {
				// get the metrics of the AppNode itself
				Map<String, Object> node = BW6DomainManagementUtil
						.getLocalApplicationMetricsForAppNode(domainHome,
								domainName, appSpaceName, name,
								appNode.getHttpPort());
				// A null node also yields a reply with no "status" key and no entries.
				if (node != null) {
					String appStateString = null;
					try {
						appStateString = ConverterUtil.mapToJSONString(node);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(" Can not serialize the node ["
									+ node.get("name") + "] into json");
						}
					}
					if (appStateString != null) {
						replyProperties.put((String) node.get("name"),
								appStateString);
					}
				}

			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Can not get the metrics for applications from the AppNode "
						+ name
						+ " in AppSpace "
						+ appSpaceName
						+ " in Domain "
						+ domainName
						+ ", Exception:"
						+ e.getMessage());
			}
			// Any exception from fetching metrics turns the whole reply into "failed". Entries
			// already added stay in the map.
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
		}
		return replyProperties;
	}

	
}
