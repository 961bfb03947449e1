package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static handlers for agent requests. Each one reads its arguments from the request map and
 * returns a new map with "status" and "message" entries. Data-store and file-system errors are
 * reported in that reply rather than thrown, but a missing or wrongly typed request value still
 * throws from the casts.
 */
public class BW6AgentUtil {
	private static final Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());

	/**
	 * Removes an agent from a domain, but only when the data store lists no appspaces for that
	 * agent in the domain.
	 */
	public static HashMap<String, Object> removeMachine(HashMap<String, Object> request) {
		HashMap<String, Object> reply = new HashMap<String, Object>();
		String domainName = (String) request.get("domainName");
		String agentName = (String) request.get("agentName");

		String home = null;
		BWAdminDataManager adm;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("RemoveMachine: from domain :").append(domainName).toString());
		}

		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Error while getting DataManager ").append(ex.getMessage()).toString());

			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", ex);
			}

			return reply;
		}

		// Any exception during the lookup is logged and swallowed. The home then stays null, and
		// the caller is told the machine is not present.
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);

			home = agent.getHome();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), ex);
			}

		}

		if (home == null) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());

			return reply;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(home).toString());
		}

		AppSpaceQuery.AppSpaceQueryBuilder appspaceQueyBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();

		appspaceQueyBuilder.withDomainName(domainName).withAgentName(agentName).deepCopy(false);

		Collection<AppSpace> appspaces = null;
		try {
			appspaces = adm.getAllAppSpaces(appspaceQueyBuilder.build());
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Filed to check in the datastore if any appspaces are present on the agent ").append(agentName)
						.append(" in the domain [").append(domainName).append("]").toString(), e);
			}

			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Filed to check in the datastore if any appspaces are present on the agent ").append(agentName)
					.append(" in the domain [").append(domainName).append("]").toString());

			return reply;
		}

		// A null result is treated the same as an empty one, and the removal goes ahead.
		if ((appspaces != null) && (appspaces.size() > 0)) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Domain [").append(domainName).append("] has appspaces on ").append(agentName).toString());

			return reply;
		}
		

		// Local cleanup runs before the data-store removal. Its failures are only logged, so a
		// leftover folder or properties entry does not block removing the agent record.
		try {
			BW6DomainManagementUtil.unsetLocalDomainHome(domainName);
		} catch (IOException e) {
			logger.error("Error updating DomainHomes.properties file");
		}
		// The folder removed is the domain name under the agent home. For example, home "/data"
		// and domain "D1" give "/data/D1".
		File tra = new File(home, domainName);
		if (tra.exists()) {
			try {
				FileUtils.deleteFolder(tra, false);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Error deleting the folder ").append(home).toString(), ex);
				}
			}
		}

		try {
			adm.removeBWAgentFromDomain(domainName, agentName);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Error deleting the machine ").append(agentName).append("from datastore").toString(), e);
			}
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("The agent [").append(agentName).append("] could not be deleted from").append("the domain [")
					.append(domainName).append("] in the datastore").toString());

			return reply;
		}

		reply.put("status", "success");

		reply.put("message", "Removed the machine successfully");
		logger.info(new StringBuilder("Removed the agent ").append(agentName).append(" from domain ").append(domainName).append(" successfully").toString());

		return reply;
	}

	public static HashMap<String, Object> getMachineStatus(HashMap<String, Object> request) {
		HashMap<String, Object> reply = new HashMap<String, Object>();

		return reply;
	}

	/**
	 * Deletes an AppNode in a fixed order. The local files go first, then node-specific
	 * application configuration, then application instances, then the data-store records. Last,
	 * the appspace itself may be removed.
	 */
	public static HashMap<String, Object> deleteAppNode(HashMap<String, Object> request) {
		HashMap<String, Object> reply = new HashMap<String, Object>();
		String domainName = (String) request.get("domainName");
		String appserverName = (String) request.get("serverName");
		String appSpaceName = (String) request.get("appSpaceName");
		String agentName = (String) request.get("agentName");
		// This key is required and must be a Long. If it is absent, unboxing throws a
		// NullPointerException.
		long timeOutToWaitForForceShutdown = ((Long) request.get("timeouttoforceshutdown")).longValue();
		boolean isForced = false;

		// Optional. When absent, a running node is refused rather than stopped.
		if (request.get("isForced") != null) {
			isForced = ((Boolean) request.get("isForced")).booleanValue();
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("DeleteAppNode ").append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName)
					.append(" AppNode:").append(appserverName).toString());
		}
		BWAdminDataManager dm;
		String domainHome = null;
		try {
			dm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Error while getting DataManager ").append(e.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager", e);
			}
			return reply;

		}
		
		
		// Unlike removeMachine, a lookup exception here returns a failure at once, with a message
		// that does not name the domain.
		try {
			DomainConfig dc = dm.getBWAgentOfADomain(domainName, agentName);
			domainHome = dc.getHome();			
		} catch (Exception e) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("The machine  in the domain is not present.").toString());
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
			return reply;

		}
		
		if (domainHome == null) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return reply;

		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
	
		
		// A running node is only deleted when isForced is set. In that case it is stopped first,
		// using the HTTP port recorded in the data store.
		if (BW6DomainManagementUtil.isAppNodeRunning(domainHome, domainName, appSpaceName, appserverName)) {
			
			if (!isForced) {
				if (logger.isErrorEnabled()) {
					logger.error("The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
				}
				reply.put("status", "failed");
				reply.put("message", "The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
				return reply;
			} else {
				AppNodeQuery.AppNodeQueryBuilder appNodeBuilder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
				appNodeBuilder.withName(appserverName).withDomainName(domainName).withAppSpaceName(appSpaceName);
				ApplicationNode appNode = null;
				int port=-1;
				try {
					appNode = dm.getAppNode(appNodeBuilder.build());
					// With no data-store record there is no port, so the stop is skipped and
					// deletion continues.
					if(appNode !=null){
						port = appNode.getHttpPort();
						BW6DomainManagementUtil.stopAppNode(domainHome, domainName, appSpaceName, appserverName, port, timeOutToWaitForForceShutdown);
					}

				} catch (Exception e) {
					if (logger.isErrorEnabled()) {
						logger.error(new StringBuilder("Error in stopping the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName)
								.append(" in Domain ").append(domainName).toString(), e);
						reply.put("status", "failed");
						reply.put("message", "The AppNode could not be stopped");
						return reply;
					}
				}

			}
		}
		// Delete the AppNode from the local file system
		try {
			// This is the first destructive step. A failure here returns before anything in the
			// data store has changed.
			BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, appserverName, null, appSpaceName);
		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", "The AppNode could not be deleted from file system");
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in deleting the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName)
						.append(" in Domain ").append(domainName).append(" on the local file system").toString(), ex);
			}
			return reply;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Successfully deleted the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" on the local file system.").toString());
		}
		
		//Delete the application configurations
		// delete node specific configuration for all the applications
		// if user has removed an appnode, then there may be some appserver specific
		// configuration
		// for the removed appnode on each application and they have to be deleted.
		try {
			BW6DeploymentUtil.deleteApplicationConfigurations(domainName, appSpaceName, appserverName);
		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Error while deleting node specific configuration for all the applications ").append(ex.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error while deleting application configurations for  the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName)
						.append(" in Domain ").append(domainName).append(" on the local file system").toString(), ex);
			}
			return reply;
		}
		// This query filters by domain and appspace name only, not by agent. It is reused below
		// for the appspace lookup.
		AppSpaceQuery.AppSpaceQueryBuilder appSpaceQueryQuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
		appSpaceQueryQuilder.withDomainName(domainName).withName(appSpaceName);
		Collection<Application> apps;
		try {
			apps = dm.getAllApplications(appSpaceQueryQuilder.build());
		} catch (Exception e) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Error while getting all applications  from datastore").append(e.getMessage()).toString());
			return reply;
		}

		// A failure for one application is logged and the loop moves on. The node deletion still
		// proceeds.
		for (Application app : apps) {
			try {
				dm.deleteAppInstance(app.getId(), appserverName);
			} catch (Exception e) {
				logger.error(new StringBuilder("Can not delete an application instance  for  the AppNode ").append(appserverName).append(" and  Application ").append(app.getName()).append(" in Domain ")
						.append(domainName).append(" on the local file system").toString(), e);

			}

		}

		//Delete the AppNode from datastore and AppNodeRuntimeState
		AppNodeQuery.AppNodeQueryBuilder appNodeBuilder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		appNodeBuilder.withName(appserverName).withDomainName(domainName).withAppSpaceName(appSpaceName);
		AppNodeQuery appNodeQuery = appNodeBuilder.build();

		// These three deletes share one try. If a later one fails, the earlier ones stay deleted
		// and the reply reports failure.
		try {
			dm.deleteAppNode(appNodeQuery);
			
			AppNodeConfig appNodeConf = new AppNodeConfig();
			appNodeConf.setAppSpaceName(appSpaceName);
			appNodeConf.setDomainName(domainName);
			appNodeConf.setName(appserverName);
			dm.deleteAppNodeConfiguration(appNodeConf);
			
			AppNodeRuntimeState rs = new AppNodeRuntimeState();
			rs.setName(appserverName);
			rs.setDomain(domainName);
			rs.setAppspace(appSpaceName);
			dm.deleteAppNodeRuntimeState(rs);
			
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Successfully deleted the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" in the datastore.").toString());
			}
		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", "The AppNode could not be deleted from datastore.");
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in deleting the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" in the datastore.").toString(), ex);
			}
			return reply;
		}
		
		
		AppSpace appspace = null;
		try {			
			appspace = dm.getAppSpace(appSpaceQueryQuilder.build());
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(e.getMessage());
			}
		}
		// If the appspace lookup throws, it is treated as absent. Appspace cleanup is then skipped
		// and the reply is success.
		if (appspace != null) {
			Collection<AppSpaceConfig> appSpaceConfigs = appspace.getAppspaceConfigs();
			// Appspace cleanup runs only when the appspace has more than one config. With a single
			// config, the appspace is left in place.
			if (appSpaceConfigs.size() > 1) {
				AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName)
						.build();

				Collection<ApplicationNode> appNodes;
				try {
					appNodes = dm.getAllAppNodes(query);
				} catch (Exception e) {
					reply.put("status", "failed");
					reply.put("message", new StringBuilder("Error while getting appnodes from datastore").append(e.getMessage()).toString());
					return reply;
				}

				try {
					// If the local check says the appspace cannot be deleted and nodes remain for
					// this agent, the method returns success and keeps the appspace config. If the
					// check itself throws, execution falls through to the deletes below.
					if (!BW6DomainManagementUtil.canAppSpaceBeDeleted(appSpaceName, domainHome, domainName)) {
						if (appNodes.size() > 0) {
							logger.error("An AppNode is present in this AppSpace, Can not delete the AppSpaceConfig.");							
							reply.put("status", "success");
							reply.put("message", "The AppNode is deleted successfully");
							logger.info(new StringBuilder("Deleted the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName).append(" successfully").toString());
							return reply;
						}
					}
				} catch (Exception e) {
					logger.error("Error in checking if the AppSpace is ready to be deleted, skipping the delete AppSpaceConfig ", e);
				}

				// delete appspace in local filesystem
				try {
					BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
				} catch (Exception e) {
					logger.error("Error in deleting the AppSpace on the local file system.", e);
				}
				// delete the appspace on datastore
				try {				
					AppSpaceQuery.AppSpaceQueryBuilder appSpeceQueryBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
					appSpeceQueryBuilder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);					
					dm.deleteAppSpaceConfig(appSpeceQueryBuilder.build());
				} catch (Exception e) {
					logger.error("Error in deleting the AppSpaceConfig from datastore  ", e);
				}

			}
		}
		reply.put("status", "success");
		reply.put("message", "The AppNode is deleted successfully");
		logger.info(new StringBuilder("Deleted the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName).append(" successfully").toString());
		return reply;

	}

	/**
	 * Enables the console of one AppNode on the agent's domain home. The "port" key is required
	 * and must be an Integer, or the unboxing throws.
	 */
	public static HashMap<String, Object> enableConsole(HashMap<String, Object> request) {
		HashMap<String, Object> reply = new HashMap<String, Object>();

		String domainName = (String) request.get("domainName");
		String appserverName = (String) request.get("serverName");
		String agentName = (String) request.get("agentName");
		String appSpaceName = (String) request.get("appSpaceName");
		String host = (String) request.get("host");
		int port = ((Integer) request.get("port")).intValue();

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Enable console in Domain:").append(domainName).append(" AppNode:").append(appserverName).toString());
		}

		BWAdminDataManager adm;

		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Error while getting DataManager ").append(ex.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", ex);
			}
			return reply;
		}

		String domainHome = null;

		// As in removeMachine, a lookup exception is swallowed, and a null home is reported as a
		// missing machine.
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);

			domainHome = agent.getHome();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), ex);
			}
		}

		if (domainHome == null) {
			reply.put("status", "Failed");
			reply.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());

			return reply;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}

		try {
			BW6DomainManagementUtil.enableAppNodeConsole(domainHome, domainName, appSpaceName, appserverName, host, port);
			reply.put("status", "success");
			reply.put("message", "console enabled");

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Enabled console configuration on AppNode ").append(appserverName).toString());
			}

		} catch (Exception ex) {
			// The exception's own message becomes the reply message, so it can be null.
			reply.put("message", ex.getMessage());
			reply.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Failed to enable console configuration on AppNode ").append(appserverName).toString(), ex);
			}

		}

		return reply;
	}
}
