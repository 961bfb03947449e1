/*
 * Deletes one AppNode when asked by another member of an ActiveSpaces space. It reads the domain,
 * AppNode, AppSpace and agent names and the force options from the incoming tuple, then finds the
 * domain home through the agent's record. A running AppNode is refused, or stopped first when
 * forced. The node is then removed from the file system and the datastore, and the AppSpace and
 * the agent's domain folder may be cleaned up afterwards. Results go back in one tuple as "status"
 * ("success" or "failed") and "message". Setup and delete failures return at once, while cleanup
 * failures are only logged.
 */
package com.tibco.bw.thor.management.transport.as.server;

import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APPNODE_DELETED_SUCCESSFULLY;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_APPNODE_STOP_FIRST;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.BW6_ADMIN_DOMAIN_HOME_NOT_VALID;
import static com.tibco.bw.thor.management.model.node.ApplicationRuntimeState.ApplicationRuntimeStates.Running;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementing MemberInvocable lets the space run invoke on this member, with the request and the
 * reply both carried as tuples.
 */
public class BW6DeleteServerRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	/**
	 * This method deletes an AppNode.
	 *
	 * @param serverSpace   The AS space the invocation runs on.
	 * @param serverTuple The tuple with the information of the AppNode to be deleted.
	 * @return Tuple Return a tuple containing whether the AppNode was deleted successfully or not.
	 */
	public Tuple invoke(Space serverSpace, Tuple serverTuple) {

		String domainName = serverTuple.getString("domainName");
		String name = serverTuple.getString("serverName");
		String appSpaceName = serverTuple.getString("appSpaceName");
		String agentName = serverTuple.getString("agentName");

		boolean isForced = serverTuple.getBoolean("isForced");
		// Used only when a running AppNode is stopped under force, where it is passed to
		// stopAppNode.
		long timeOutToForceShutdown = serverTuple.getLong("timeouttoforceshutdown");

		if (logger.isDebugEnabled()) {
			logger.debug(String.format("Delete AppNode [%s] in AppSpace [%s] in Domain [%s]", name, appSpaceName, domainName));
		}

		BWAdminDataManager adm = null;

		// This single reply tuple serves every outcome. Each failure branch fills "status" and
		// "message" and returns it straight away, so later steps never overwrite an earlier
		// failure.
		Tuple returnTuple = Tuple.create();

		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			returnTuple.putString("status", "failed");
			returnTuple.putString("message", BW6_ADMIN_DATASTORE_INIT_ERROR.format("deleteappnode", name, domainName, e.getMessage()));
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_DATASTORE_INIT_ERROR.format("deleteappnode", name, domainName, e.getMessage()), e);
			}
			return returnTuple;
		}

		DomainConfig bwAgentOfADomain;
		String domainHome = null;
		try {
			// Any exception here is reported as a missing agent. That includes a null agent
			// record, because the getHome call on null throws NullPointerException.
			bwAgentOfADomain = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = bwAgentOfADomain.getHome();

		} catch (Exception e) {
			returnTuple.putString("status", "failed");
			returnTuple.putString("message", "The BW Agent [" + agentName + "] in the domain [" + domainName + "] does not exist.");
			logger.error("Error in getting the domainHome for the domain [" + domainName + "]", e);
			return returnTuple;
		}

		// The agent record exists but has no home, so there is no folder to work on and the delete
		// stops here.
		if (domainHome == null) {
			returnTuple.putString("status", "failed");
			returnTuple.putString("message", BW6_ADMIN_DOMAIN_HOME_NOT_VALID.format(domainName));
			return returnTuple;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [" + domainName + "]: " + domainHome);
		}
		// A stopped AppNode skips this whole block and goes straight to the file system delete.
		if (BW6DomainManagementUtil.isAppNodeRunning(domainHome, domainName, appSpaceName, name)) {

			if (!isForced) {
				if (logger.isErrorEnabled()) {
					logger.error(BW6_ADMIN_APPNODE_STOP_FIRST.format(name,
                            Running.toString()));
				}
				returnTuple.putString("status", "failed");
				returnTuple.putString("message", BW6_ADMIN_APPNODE_STOP_FIRST.format(name,
                        Running.toString()));
				return returnTuple;
			}

			// The stored AppNode record is needed only for its HTTP port, which stopAppNode takes
			// alongside the domain home and names.
			AppNodeQuery.AppNodeQueryBuilder qb = AppNodeQuery.AppNodeQueryBuilder.newQuery();
			qb.withName(name).withDomainName(domainName).withAppSpaceName(appSpaceName);

			ApplicationNode appNode = null;

			try {

				appNode = adm.getAppNode(qb.build());

				// If no stored record matches, no stop is attempted and the delete still goes on
				// to the file system step.
				if (appNode != null) {
					// If isForced criteria is specified then shutdown the AppNode.
					BW6DomainManagementUtil.stopAppNode(domainHome, domainName, appSpaceName, name, appNode.getHttpPort(),timeOutToForceShutdown);

				}
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(
							"Error in stopping the AppNode [" + name + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "]", e);
				}
				returnTuple.putString("status", "failed");
				returnTuple.putString("message", "The AppNode could not be stopped");
				return returnTuple;
			}
		}

		// Now delete the AppNode on the filesystem
		try {
			// The file system delete runs before any datastore change. A failure here therefore
			// leaves every stored record of the AppNode in place.
			BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, name, null, appSpaceName);
		} catch (Exception e) {

			returnTuple.putString("status", "failed");
			returnTuple.putString("message", "The AppNode could not be deleted from file system, " + e.toString());
			if (logger.isErrorEnabled()) {
				logger.error(
						"Error in deleting the AppNode [" + name + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "] on the local file system", e);
			}
			return returnTuple;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Deleted the AppNode [" + name + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "] in the local file system.");
		}
		try {
			// This removes the node-specific configuration of the applications. A failure returns
			// "failed" even though the AppNode folder is already gone.
			BW6DeploymentUtil.deleteApplicationConfigurations(domainName, appSpaceName, name);
		} catch (Exception e) {
			returnTuple.putString("status", "failed");
			returnTuple.putString("message", "Error while deleting node specific configuration for all the applications "+e.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error(
						"Error while deleting application configurations for the AppNode [" + name + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "] on the local file system", e);
			}
			return returnTuple;
		}

		// The same query is used again further down to load the AppSpace entity for the cleanup
		// check.
		AppSpaceQuery appspacequery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withStatus(false).build();

		Collection<Application> allApplications;
		try {
			allApplications = adm.getAllApplications(appspacequery);
		} catch (Exception e1) {
			returnTuple.putString("status", "failed");
			returnTuple.putString("message", "Error while getting all applications  from datastore"
					+ e1.getMessage());
			return returnTuple;
		}
		// A failed instance delete is only logged, so the loop still tries the remaining
		// applications and the overall result is unaffected.
		for (Application application : allApplications) {
			try {
				adm.deleteAppInstance(application.getId(), name);
			} catch (Exception e) {
				logger.error(
						"Cannot delete an application instance for the AppNode [" + name + "] and Application ["+application.getName()+"] in Domain [" + domainName + "] on the local file system", e);
			}
		}

		AppNodeQuery.AppNodeQueryBuilder qb = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		qb.withName(name).withDomainName(domainName).withAppSpaceName(appSpaceName);

		AppNodeQuery appNodeQuery = qb.build();

		// Delete the AppNode from the store
		try {
			// The node record, its configuration and its runtime state are removed in that order.
			// If any one of them throws, the ones already deleted stay deleted and "failed" is
			// returned.
			adm.deleteAppNode(appNodeQuery);

			AppNodeConfig appNodeConfig = new AppNodeConfig();
			appNodeConfig.setAppSpaceName(appSpaceName);
			appNodeConfig.setDomainName(domainName);
			appNodeConfig.setName(name);

			adm.deleteAppNodeConfiguration(appNodeConfig);

			AppNodeRuntimeState appNodeRuntimeState = new AppNodeRuntimeState();
			appNodeRuntimeState.setName(name);
			appNodeRuntimeState.setDomain(domainName);
			appNodeRuntimeState.setAppspace(appSpaceName);

			adm.deleteAppNodeRuntimeState(appNodeRuntimeState);

			if (logger.isDebugEnabled()) {
				logger.debug("Deleted the AppNode [" + name + "] in AppSpace [" + appSpaceName + "[ in Domain [" + domainName + "] in the datastore.");
			}
		} catch (Exception e) {
			returnTuple.putString("status", "failed");
			returnTuple.putString("message", "The AppNode could not be deleted from datastore. " + e.toString());
			logger.error(
					"Error in deleting the AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName + " in the datastore.", e);
			return returnTuple;
		}

		// Check if it is the last managed BW appnode in the appspace, then delete the space config.
		AppSpace appSpaceEntity = null;
		// A failed lookup is logged at debug level only and treated as no AppSpace, which skips
		// the AppSpace cleanup.
		try {

			appSpaceEntity = adm.getAppSpace(appspacequery);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(e.getMessage());
			}
		}

		if (appSpaceEntity != null) {
			Collection<AppSpaceConfig> appSpaceConfigs = appSpaceEntity.getAppspaceConfigs();
			// The cleanup runs only when the AppSpace holds more than one config. With exactly
			// one, this whole block is skipped and the AppSpace stays.
			if (appSpaceConfigs.size()>1) {
				Collection<ApplicationNode> appNodeEntities = null;
				// This query is narrowed to the current agent, so only AppNodes this agent manages
				// count toward keeping the AppSpace.
				AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build();
				try {
					appNodeEntities = adm.getAllAppNodes(asQuery);
				} catch (Exception e1) {

					returnTuple.putString("status", "failed");
					returnTuple.putString("message", "Error while getting AppNodes from datastore" + e1.getMessage());
					return returnTuple;
				}
				try {
					// The method returns success and keeps the AppSpace only when
					// canAppSpaceBeDeleted says no and the agent still has stored AppNodes. If
					// either condition fails, or the check throws, execution falls through to
					// delete the AppSpace.
					if (!BW6DomainManagementUtil.canAppSpaceBeDeleted(appSpaceName, domainHome, domainName) && appNodeEntities.size()>0) {

						logger.error("AppSpace still has AppNodes. Cannot delete the AppSpaceConfig.");
						returnTuple.putString("status", "success");
						returnTuple.putString("message", BW6_ADMIN_APPNODE_DELETED_SUCCESSFULLY.format(name, appSpaceName, domainName));
						logger.info(BW6_ADMIN_APPNODE_DELETED_SUCCESSFULLY.format(name, appSpaceName, domainName));
						return returnTuple;
					}
				} catch (Exception e) {
					logger.error("Error in checking if the AppSpace is ready to be deleted, skipping the delete AppSpaceConfig ", e);
				}
				try {
					// Failures here and in the config delete below are only logged. The final
					// status stays "success" because the AppNode itself is already gone.
					BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
				} catch (Exception e1) {
					logger.error("Error in deleting the AppSpace on the local file system.", e1);
				}
				try {
					AppSpaceQueryBuilder appSpaceQueryBuilder = AppSpaceQueryBuilder.newQuery();
					appSpaceQueryBuilder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);

					adm.deleteAppSpaceConfig(appSpaceQueryBuilder.build());
				} catch (Exception e1) {
					logger.error("Error in deleting the AppSpaceConfig from datastore  ", e1);
				}
			}
		}

		// Check if it is the last managed BW appnode on the machine, then unset the DOMAIN_HOME
		AppSpaceQuery q5 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withAgentName(agentName).deepCopy(false).build();

		Collection<AppSpace> appSpacesOnThisAgent = null;

		try {

			appSpacesOnThisAgent = adm.getAllAppSpaces(q5);

		} catch (Exception e1) {
			returnTuple.putString("status", "failed");
			returnTuple.putString("message", "Error while getting all the appspaces from datastore, " + e1.getMessage());
			return returnTuple;
		}

		// Each of the three teardown steps below (unsetting the domain home, deleting the folder,
		// removing the agent) logs its own failure and does not stop the next step.
		if (appSpacesOnThisAgent.size() == 0) {

			try {
				BW6DomainManagementUtil.unsetLocalDomainHome(domainName);
			} catch (IOException e) {
				logger.error("Error updating $DOMAIN_HOME/domainhomes.properties file");
			}

			// The folder path is built from domainHome and domainName, so a domain name that
			// escapes the home must be rejected. For example, home /opt/dh with name "../x"
			// resolves to /opt/x, which isInsideFolder rejects, so nothing is deleted.
			File domainFolder = new File(domainHome, domainName);
			if (!isInsideFolder(new File(domainHome), domainFolder)) {
				logger.error("Cannot delete the folder " + domainFolder.getPath() + ", it is not located in " + domainHome);
			} else if (domainFolder.exists()) {
				try {
					FileUtils.deleteFolder(domainFolder, false);
				} catch (Exception e) {
					logger.error("Cannot delete the folder " + domainHome, e);
				}
			}
			try {
				adm.removeBWAgentFromDomain(domainName, agentName);
			} catch (Exception e) {
				logger.error("Error deleting the BW Agent [" + agentName + "] from datastore", e);
			}
		}
		// This point is reached whenever the datastore delete and the AppSpace listing succeed,
		// whatever happened in the logged cleanup steps.
		returnTuple.putString("status", "success");
		returnTuple.putString("message", BW6_ADMIN_APPNODE_DELETED_SUCCESSFULLY.format(name, appSpaceName, domainName));
		if (logger.isInfoEnabled()) {
			logger.info(BW6_ADMIN_APPNODE_DELETED_SUCCESSFULLY.format(name, appSpaceName, domainName));
		}
		return returnTuple;
	}

	/**
	 * Returns true only when child resolves strictly below base. Canonical paths resolve "." and
	 * ".." segments and symbolic links first. Adding the separator stops /opt/dh2 from passing as
	 * inside /opt/dh, and base itself is excluded by the equality test. An IOException yields
	 * false, so the caller refuses the delete.
	 */
	private static boolean isInsideFolder(File base, File child) {
		try {
			String basePath = base.getCanonicalPath();
			String childPath = child.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return !childPath.equals(basePath) && childPath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}
