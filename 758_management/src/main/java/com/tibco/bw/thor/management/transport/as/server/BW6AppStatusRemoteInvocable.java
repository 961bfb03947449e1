/*
 * Answers a remote request for the status of the applications or libraries on one AppNode, and
 * returns a Tuple keyed "name;version" with one JSON string per entry. It resolves the domain home
 * from the datastore agent record and loads the AppNode record. It then asks
 * BW6DomainManagementUtil for the node's runtime state. A Running or Stopping node is queried live
 * through BW6DeploymentUtil; for any other state, each datastore application is reported as
 * stopped ("apps") or deactivated (any other category). Each lookup failure writes
 * "status"="failed" and a "message" into the same Tuple and returns early.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6AppStatusRemoteInvocable implements MemberInvocable {
	
	/**
	 * Joins name and version into each result key, e.g. name "orders" and version "1.0" give the
	 * key "orders;1.0".
	 */
	private static final String SEPARATOR_CHAR = ";";
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    /**
     * Every request field is read with getString; category both filters the datastore query and
     * decides between application and library entries. A successful reply carries no "status" key,
     * only the per-entry JSON strings.
     */
    public Tuple invoke(final Space space, final Tuple server) {
		String domainName = server.getString("domainName");
		String name = server.getString("serverName");
		String agentName = server.getString("agentName");
		String appSpaceName = server.getString("appSpaceName");
		String category = server.getString("category");
		if (logger.isDebugEnabled())
			logger.debug(new StringBuilder().append("AppStatus  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).
					append(" AppNode:").append(name).toString());
		// Stays null when the agent lookup throws, including when no agent record comes back, so
		// the check below covers both a failed and an absent lookup.
		String domainHome = null;
		Tuple result = Tuple.create();
		BWAdminDataManager adm = null;
		try {
			// Without the data manager nothing else can be looked up, so the failure is returned
			// at once.
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			result.putString("status", "failed");
			result.putString("message", new StringBuilder().append("Error while getting DataManager ").append(e.getMessage()).toString());
			if (logger.isErrorEnabled())
				logger.error(new StringBuilder().append("Failed to get the DataManager ").append(e.getMessage()).toString());
			return result;
		}
		try {
			DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = machine.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled())
				logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").
						append(e.getMessage()).toString());
		}
		if(domainHome == null){
			result.putString("status", "failed");
			result.putString("message", new StringBuilder().append("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return result;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode = null;
		try {
			// Exceptions here are only logged; the null check that follows turns both a failed
			// lookup and a missing node into the same "failed" reply.
			appNode = adm.getAppNode(builder.build());
		} catch (Exception e) {
			if (logger.isErrorEnabled())
				logger.error(new StringBuilder().append("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).
						   append(" in Domain ").append(domainName).append(" from the datastore, Exception:").append(e.getMessage()).toString());
		}
		if(appNode == null){
			result.putString("status", "failed");
			result.putString("message", new StringBuilder().append("The AppNode ").append(name).append("  in the domain is not present.").toString());
			if (logger.isErrorEnabled())
				logger.error(new StringBuilder().append("AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).
						   append(" in Domain ").append(domainName).append(" is not found in the the datastore.").toString());
			return result;
		}
		// get the status of server from the domain home
		AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appNode.getHttpPort());
		if (logger.isDebugEnabled())
			logger.debug(new StringBuilder().append("AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).
					   append(" in Domain ").append(domainName).append(" is ").append(status.getState()).toString());
		// Only Running and Stopping count as live. Any other state, including a state string that
		// is null, falls through to the datastore branch.
		if(!(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(status.getState()) || AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString().equals(status.getState()))){
			// get the list of application from the data store and return this to the client
			if (logger.isDebugEnabled())
				logger.debug(new StringBuilder().append("The AppNode ").append(name).
						   append(" is not running, so obtaining the applications from datastore and populating the status").toString());
			Collection<Application> applications;
			try {
				applications = adm.getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).
						withCategory(category).build());
			} catch (Exception e) {
				result.putString("status", "failed");
				result.putString("message", "Failed to get the list fo applications of an appspace from datastore.");
				if (logger.isErrorEnabled())
					logger.error(new StringBuilder().append("Failed to get the list fo applications of an appspace ").append(appSpaceName).append(" from datastore.").toString());
				return result;
			}
			// The category match is exact and case-sensitive: only "apps" builds application
			// entries, and any other value, including null, builds library entries.
			for (Application app : applications) {
				if("apps".equals(category)){
					Map<String, Object> appState = new HashMap<String, Object>();
					// The entry is built locally rather than read from the node: state Stopped, a
					// single detail "AppNode is not running", and configState InSync.
					appState.put("name", app.getName());
					appState.put("version", app.getVersion());
					appState.put("state",ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());
					appState.put("details",new String []{"AppNode is not running"});
					appState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
					String appStateString = null;
					try {
						// A serialization failure is logged at debug level only, and the entry is
						// left out; the reply still goes back without a failed status.
						appStateString = ConverterUtil.mapToJSONString(appState);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(new StringBuilder().append(" Can not serialize the application [").
									append(app.getName()).append("] into json").toString());
						}
					}
					if(appStateString != null)
						result.put(appState.get("name") + SEPARATOR_CHAR
									  + appState.get("version"),appStateString);
				}else{
					Map<String, Object> libState = new HashMap<String, Object>();
					libState.put("name", app.getName());
					libState.put("version", app.getVersion());
					// Libraries on a non-running node are reported as Deactivated, with the same
					// detail text and InSync configState as applications.
					libState.put("state", LibraryRuntimeState.LibraryRuntimeStates.Deactivated.toString());
					libState.put("details", new String[] {"AppNode is not running" });
					libState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
					String appStateString = null;
					try {
						appStateString = ConverterUtil.mapToJSONString(libState);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(new StringBuilder().append("Can not serialize the library state [").append(app.getName()).append("] into json").toString());
						}
					}
					if(appStateString != null)
						result.put(libState.get("name") + SEPARATOR_CHAR + libState.get("version"), appStateString);
				}
			}
		}else{
			// fetch the runtime status of apps from the running AppNode
			List<Map<String, Object>> applications = null;
			try {
				// The live query is passed only domain, home, AppSpace, node name and category;
				// the other arguments are null.
				applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, 
						name, null, null, category, null);
			} catch (Exception e) {
				result.putString("status", "failed");
				result.putString("message", new StringBuilder().append("Can not get the status of applications from the AppNode ").append(name).toString());
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().
							append("Can not get the status of applications from the AppNode ").append(name).
							append(" in AppSpace ").append(appSpaceName).
							append(" in Domain ").append(domainName).
							append(", Exception:").append(e.getMessage()).toString());
				}
			}
			// If the live node could not be queried, the reply carries a failed status and no
			// entries.
			if (applications == null)
				return result;
			if (logger.isDebugEnabled())
				logger.debug(new StringBuilder().append("Obtained the status of applications successfully from AppNode ").append(name).toString());
			String appStateString = null;
			// Each map from the node is serialized unchanged, and its key comes from that map's
			// own "name" and "version" values.
			for (Map<String, Object> application : applications) {
				// Reset on every pass so that a failed serialization cannot reuse the previous
				// entry's JSON under a new key.
				appStateString = null;
				try {
					appStateString = ConverterUtil.mapToJSONString(application);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder().append(" Can not serialize the application [").append(application.get("name")).append("] into json").toString());
					}
				}
				if(appStateString != null)
					result.put(application.get("name") + SEPARATOR_CHAR + application.get("version"),appStateString);
			}
			
		}
		if(logger.isDebugEnabled())
			logger.debug(new StringBuilder().append("Returning the status of applications on AppNode ").append(name).toString());
		return result;
    }

}
