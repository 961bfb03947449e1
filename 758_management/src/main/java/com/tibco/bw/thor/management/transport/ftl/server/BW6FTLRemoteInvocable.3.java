package com.tibco.bw.thor.management.transport.ftl.server;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.ftl.SubscriberListener;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FTL subscriber whose handlers answer with a reply map: "status" is "success" or "failed", and
 * "message" holds the text. A failure is reported in the map, not thrown, except for a bad field
 * type in removeAppSpace.
 */
public class BW6FTLRemoteInvocable implements SubscriberListener {

	private final Object gate = new Object();

	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

	private HashMap<String, Object> joinMachine(HashMap<String, Object> requestMessage) {

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String domainHome = (String) requestMessage.get("domainHome");
		String action = (String) requestMessage.get("action");

		// A missing action means create. Only "restore" differs, and it only skips the
		// existing-folder check and changes logging.
		if (action == null) {
			action = "create";
		}

		if (logger.isDebugEnabled()) {
			if ("restore".equals(action)) {
				logger.debug("Restoring domain [" + domainName + "} in domainHome [" + domainHome + "]");
			} else {
				logger.debug("Creating domain [" + domainName + "] in domainHome [" + domainHome + "]");
			}
		}

		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}

		// An empty or null home falls back to the home already registered for the domain, then to
		// the default domains home.
		if (("".equals(domainHome)) || (domainHome == null)) {
			domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			if (domainHome == null) {
				domainHome = SetupUtils.getDomainsHome().toString();
				if (logger.isDebugEnabled()) {
					logger.debug(
							"domainHome is not supplied for the domain " + domainName + ", using the default domainHome " + domainHome );
				}
			}
		}

		try {
			File domainHomeFolder = new File(domainHome);			
			
			if (!domainHomeFolder.exists()) {
				// mkdir creates only the last path element, and its result is not checked.
				domainHomeFolder.mkdir();
				if (logger.isDebugEnabled()) {
					logger.debug("domainHome folder "+domainName + " is not present, creating a new folder");
				}
			}

			File domainFolder = new File(domainHomeFolder, domainName);
			// Guards every mkdir and the registration below: a domainName such as "../x" resolves
			// outside domainHome. The IOException lands in the catch at the end, giving a failed
			// reply.
			if (!isWithinFolder(domainHomeFolder, domainFolder)) {
				throw new IOException("Invalid domain name [" + domainName + "]");
			}

			if (!("restore".equals(action))) {
				if (domainFolder.exists()) {
					String localDomainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
					String domainType = BW6DomainManagementUtil.getDomainType(domainName);
					if ((localDomainHome != null) && ("enterprise".equalsIgnoreCase(domainType))) {
						if (logger.isDebugEnabled()) {
							logger.debug("Domain ["+domainName +"] is already present, re-creating the folder");
						}
					}
				}
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("Creating folder " + domainFolder.getAbsolutePath());
			}
			// mkdir leaves an existing folder as it is, so a repeated join or a restore reuses the
			// current folders.
			domainFolder.mkdir();

			File serversFolder = new File(domainFolder, "appnodes");
			serversFolder.mkdir();
			if (logger.isDebugEnabled()) {
				logger.debug("Created AppNodes root folder for the domain " + domainName);
			}

			File runspacesFolder = new File(domainFolder, "appspaces");
			runspacesFolder.mkdir();
			if (logger.isDebugEnabled()) {
				logger.debug("Created AppSpaces root folder for the domain " + domainName );
			}

			File earFilesFolder = new File(domainFolder, "archives");
			earFilesFolder.mkdir();
			if (logger.isDebugEnabled()) {
				logger.debug("Created EarFiles root folder for the domain " + domainName);
			}

			/**
			 * Sync: earfiles present in datastore to the local domain
			 */
			EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withContent(true).build();
			Collection<EarFile> earFiles = null;
			// A datastore failure here is not fatal: the join still succeeds, just without
			// archives. Each failed copy below is only logged.
			try {
				earFiles = adm.getEarFiles(query);
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Could not get the list of  EarFiles present in the domain " + domainName + " from datastore");
				}
			}
			if (earFiles != null) {
				for (EarFile earFile : earFiles) {
					File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
					if (localEarFile == null) {
						if (logger.isDebugEnabled()) {
							logger.debug("Could not copy the earFile " + earFile.getFileName()
									+ " from datastore into the the domain " + domainName);
						}
					}
				}
			}

			/**
			 * Register the domain at agent
			 */			
			BW6DomainManagementUtil.setLocalDomainHome(domainName, domainHome, "enterprise");

			replyProperties.put("status", "success");
			replyProperties.put("message", "Joined the agent to the domain successfully");
			replyProperties.put("domainHome", domainHome);
		} catch (Exception ex) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(
						"Failed to setup the root folders for AppSpace and AppNode for the domain " + domainName, ex);
			}
		}
		logger.info("Joined the agent to the domain :"+domainName + " successfully");
		return replyProperties;
	}

	private HashMap<String, Object> removeMachine(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");

		if (logger.isDebugEnabled()) {
			logger.debug("RemoveMachine: from domain :"+ domainName );
		}

		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome = null;
		try {
			// A null DomainConfig throws inside this try, leaving domainHome null and giving the
			// failed reply below.
			DomainConfig domainConfig = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = domainConfig.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}

		boolean validDomainFolder;
		try {
			// An unresolvable path counts as invalid, so nothing is deleted when canonicalisation
			// fails.
			validDomainFolder = isWithinFolder(new File(domainHome), new File(domainHome, domainName));
		} catch (IOException e) {
			validDomainFolder = false;
		}
		if (!validDomainFolder) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Invalid domain name [" + domainName + "]");
			return replyProperties;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}

		/**
		 * check if appspaces are present on the machine
		 */
		AppSpaceQuery.AppSpaceQueryBuilder spacesQueryBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName(domainName).withAgentName(agentName).deepCopy(false);

		Collection<AppSpace> appSpaces = null;
		try {
			appSpaces = adm.getAllAppSpaces(spacesQueryBuilder.build());
		} catch (Exception e3) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"Filed to check in the datastore if any appspaces are present on the agent " + agentName
								+ " in the domain [" + domainName + "]",
						e3);
			}

			replyProperties.put("status", "failed");
			replyProperties.put("message",
					"Filed to check in the datastore if any appspaces are present on the agent " + agentName
							+ " in the domain [" + domainName + "]");
			return replyProperties;
		}

		// Any appspace on this agent blocks removal, and this check runs before anything local or
		// stored is changed.
		if ((appSpaces != null) && (appSpaces.size() > 0)) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Domain [" + domainName + "] has appspaces on " + agentName);
			return replyProperties;
		}

		/**
		 * remove domain home entry
		 */
		try {
			// A failure to unset the home is only logged, and removal continues.
			BW6DomainManagementUtil.unsetLocalDomainHome(domainName);
		} catch (IOException e) {
			logger.error("Error updating DomainHomes.properties file");
		}

		/**
		 * Delete the domain folder
		 */
		File domainFolder = new File(domainHome, domainName);
		if (domainFolder.exists()) {
			try {
				// A failed folder delete is only logged as well. Only the datastore step below can
				// still fail the request, after local state is already gone.
				FileUtils.deleteFolder(domainFolder,false);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()) {
					logger.debug("Error deleting the folder " + domainHome, e1);
				}
			}
		}

		/**
		 * Delete the machine from datastore
		 */
		try {
			adm.removeBWAgentFromDomain(domainName, agentName);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Error deleting the machine " + agentName + "from datastore", e);
			}

			replyProperties.put("status", "failed");
			replyProperties.put("message", "The agent [" + agentName + "] could not be deleted from"
					+ "the domain [" + domainName + "] in the datastore");
			return replyProperties;
		}

		replyProperties.put("status", "success");
		replyProperties.put("message", "Removed the machine successfully");
		logger.info("Removed the agent " + agentName + " from domain " + domainName + " successfully");
		return replyProperties;
	}

	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first. The trailing
	 * separator stops a sibling prefix from passing: base /opt/d would otherwise accept /opt/dx/a.
	 * A target that resolves to the base itself also returns false.
	 */
	private static boolean isWithinFolder(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

	private HashMap<String, Object> getMachineStatus(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		return replyProperties;
	}

	private HashMap<String, Object> removeAppSpace(HashMap<String, Object> requestMessage) throws Exception {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");
		requestMessage.get("version");
		boolean force = false;

		// A missing isForce means false. A present value must be a Boolean, otherwise the
		// ClassCastException escapes this method.
		if (requestMessage.get("isForce") != null) {
			force = ((Boolean) requestMessage.get("isForce")).booleanValue();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("RemoveAppSpace from machine  AppSpace:" + appSpaceName + " Domain:" + domainName);
		}

		// Only removeAppSpace takes this lock, so concurrent removals through this instance run
		// one at a time. Join and remove of a machine are not serialised by it.
		synchronized (gate) {
			BWAdminDataManager adm = null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				return replyProperties;
			}
			String domainHome = null;
			try {
				DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = machine.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
				}
			}
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
				return replyProperties;
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
			}

			/**
			 * check if any AppNodes present
			 */
			AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).withAgentName(agentName).build();

			// The AppNode query is filtered by domain, appspace name and agent.
			Collection<ApplicationNode> appNodes;
			try {
				appNodes = adm.getAllAppNodes(asQuery);
			} catch (Exception e3) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Error while getting the appnodes from datastore " + e3.getMessage());
				return replyProperties;
			}
			try {
				// AppNodes block removal only when canAppSpaceBeDeleted says no. The AppNodes were
				// fetched first, so a datastore error fails the request before any check.
				if (!(BW6DomainManagementUtil.canAppSpaceBeDeleted(appSpaceName, domainHome, domainName))) {
					if (appNodes.size() > 0) {
						replyProperties.put("status", "failed");
						replyProperties.put("message", "AppSpace contains AppNodes, delete them first and re-try");
						if (logger.isErrorEnabled()) {
							logger.error("AppSpace contains AppNodes, delete them first and re-try");
						}
						return replyProperties;
					}
				}
			} catch (Exception e2) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in checking if the AppSpace is ready to be deleted ", e2);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"Error in checking if the AppSpace is ready to be deleted " + e2.getMessage());
				return replyProperties;
			}

			/**
			 * Remove AppSpace local file system
			 */
			try {
				// The local folders are removed before the datastore. If this step fails, the
				// datastore config is left untouched.
				BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in deleting the app space on the local file system ", e);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			/**
			 * delete apps
			 */
			if ((requestMessage.containsKey("deleteAppliation"))
					&& (((Boolean) requestMessage.get("deleteAppliation")).booleanValue()) && (force)) {
				// This query has no agent name, so it matches the appspace's applications
				// regardless of agent.
				AppSpaceQuery appsQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
						.withName(appSpaceName).build();
				Collection<Application> apps;
				try {
					apps = adm.getAllApplications(appsQuery);
				} catch (Exception e1) {
					replyProperties.put("status", "failed");
					replyProperties.put("message",
							"Error while getting all the applications from datastore" + e1.getMessage());
					return replyProperties;
				}
				// A failed application delete is only logged, and the loop moves on to the rest.
				for (Application app : apps) {
					try {
						adm.deleteApplication(domainName, appSpaceName, app);
					} catch (Exception e) {
						logger.error(e.getMessage());
					}
				}
			}

			/**
			 * delete the appspace config from the datastore
			 */
			try {
				AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
				builder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
				// An absent config is not an error. The delete is skipped and the request still
				// succeeds.
				if (adm.getAppSpaceConfig(builder.build()) != null) {
					adm.deleteAppSpaceConfig(builder.build());
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("The AppSpaceConfig is not present in the datastore.");
					}
				}

			} catch (Exception e1) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in deleting the appspace from datastore  ", e1);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", e1.getMessage());
				return replyProperties;
			}
			replyProperties.put("status", "success");
			replyProperties.put("message", "Deleted AppSpace successfully.");
			logger.info("Deleted AppSpace [" + appSpaceName + "] successfully.");
			return replyProperties;
		}
	}
}
