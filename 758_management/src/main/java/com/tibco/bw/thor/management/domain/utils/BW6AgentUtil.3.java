package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static handlers for agent requests. Each takes a request map and returns a reply map that always
 * carries "status" and "message"; every path past the data-manager lookup runs under one shared
 * lock.
 */
public class BW6AgentUtil {
	private static final Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());

	// Serializes the local changes made by the agent operations.
	private static final Object gate = new Object();

	/**
	 * Configure an AppSpace on the local file system.
	 */
	public static HashMap<String, Object> configureAppSpace(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<>();
		// Request values are cast directly: a missing key yields null, and a non-String value
		// throws ClassCastException before any reply is built.
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("Configuring  AppSpace  AppSpace:" + appSpaceName + " Domain:" + domainName);
		}

		// The whole sequence runs under the lock, including file I/O and datastore calls, so
		// concurrent requests queue here. Their file system and datastore changes never
		// interleave.
		synchronized (gate) {
			BWAdminDataManager adm = null;
			String domainHome = null;

			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"Error while getting DataManager " + e1.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ", e1);
				return replyProperties;
			}
			try {
				// A null agent makes getHome throw. That is caught here and leads to the same "not
				// present" reply as an agent without a home.
				DomainConfig agent= adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			}
			catch (Exception e) {
				if (logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
			// A null here covers both a lookup that threw and an agent with no home, so the reply
			// message cannot tell them apart.
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", 
						"The machine  in the domain [" + domainName + "] is not present.");
				return replyProperties;
			}

			if (logger.isDebugEnabled())
				logger.debug("domainHome for the domain [ " + domainName + "] :" +
						domainHome);

			
			AppSpaceQuery.AppSpaceQueryBuilder query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			AppSpaceQuery asQuery = query.withDomainName(domainName).withName(appSpaceName).build();

			AppSpace appSpace = null;

			try {
				appSpace = adm.getAppSpace(asQuery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled())
					logger.debug(e1.getMessage(), e1);
			}
			
			if(appSpace == null)
			{
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName,domainName));
				replyProperties.put("status", "failed");
				replyProperties.put("message", 
					BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName,domainName));
				return replyProperties;
			}

			byte[] configData = appSpace.getConfiguration();
			if (configData == null) {
				logger.error("Configuration file content is not supplied");
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Configuration file content is not supplied");
				return replyProperties;
			}

			Path tempFile = null;

			try {
				// The prefix joins the domain and AppSpace names. For example, domain "D1" and
				// AppSpace "AS1" give "D1_AS1_config", followed by a generated part and ".ini", in
				// the default temp directory.
				tempFile = Files.createTempFile(domainName +"_" + appSpaceName+"_config",".ini");
				Files.write(tempFile, configData);
			} catch (IOException ex) {
				if (logger.isErrorEnabled())
					logger.error("Failed to write the config file contents into the temporary file", ex);
				replyProperties.put("status", "failed");
				replyProperties.put("message", 
						"Failed to write the config file contents into the temporary file" + ex.getMessage());
				return replyProperties;
			}
			// The local configure step receives the configuration as an absolute path string, not
			// as bytes.
			try {
				BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName,
						tempFile.toAbsolutePath().toString());
			} catch (Exception e) {
				logger.error("Failed in configuring the AppSpace "+ appSpaceName +" on the local file system ",e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			// The temp file is removed only after a successful configure. A failed delete is
			// logged and the reply is still success.
			if (tempFile != null) {
				try {
					Files.deleteIfExists(tempFile);
				} catch (IOException e) {
					logger.error("Error deleting temp file "+ tempFile, e);
				}
			}
			if (logger.isDebugEnabled())
			    logger.debug("Successfully configured AppSpace :" +appSpaceName + " in the  domain [ "
					+ domainName + "] on the file system.");
			replyProperties.put("status", "success");
			replyProperties.put("message", "Configured the AppSpace ["+appSpaceName+"] successfully");
			return replyProperties;
		}
	}

	/**
	 * Create an AppNode on the agent node.
	 */
	public static HashMap<String, Object> createAppNode(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String agentName = (String) requestMessage.get("agentName");
		String bwVersion = (String) requestMessage.get("version");
		String httpPort = (String) requestMessage.get("httpPort");
		String osgiPort = (String) requestMessage.get("osgiPort");
		String login = (String) requestMessage.get("login");
		String description = (String) requestMessage.get("description");

		// A missing "action" key means "create". Only the exact value "restore" changes behaviour;
		// any other value, including null, acts as create.
		String action = requestMessage.containsKey("action")
				? (String) requestMessage.get("action")
				: "create";

		
		if (logger.isDebugEnabled()) {
			if ("restore".equals(action)) {
				logger.debug(String.format("Restore AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName));	
			} else {
				logger.debug(String.format("Create AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName));
			}
		}

		synchronized (gate) {
			BWAdminDataManager adm = null;
			String domainHome = null;

			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", 
										"Error while getting DataManager " + e1.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ", e1);
				return replyProperties;
			}

			try {
				DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = machine.getHome();
			}
			catch (Exception e) {
				if (logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"The machine  in the domain [" + domainName + "] is not present.");
				return replyProperties;
			}

			if (logger.isDebugEnabled())
				logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);

			InstalledSoftware software = null;

			String productType = null;

			try {
				productType = SetupUtils.getProductType();
			} catch (Exception e) {
				logger.error("Failed to determine product type", e);
			}

			// The product type feeds both the installed-software lookup and the new node record,
			// so nothing proceeds without it.
			if (productType == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Failed to obtain product type ");

				return replyProperties;
			}

			try {

				String productName = SetupUtils.getProductName();
				InstalledSoftwareQuery.InstallSoftwareQueryBuilder query = InstalledSoftwareQuery.InstallSoftwareQueryBuilder.
						newQuery();
				// The software must match this host, product type, requested version, product name
				// and install home together; otherwise the request fails.
				query.withMachineName(SetupUtils.getHostName())
						.withProductType(productType)
						.withProductVersion(bwVersion)
						.withProductName(productName).withTibcoHome(SetupUtils.getTibcoHome(null).toString());
				software = adm.getInstalledSoftware(query.build());
			} catch (Exception e) {
				if (logger.isErrorEnabled())
					logger.error("Error in getting the details of BW software ", e);
			}
			if (software == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The bw software is not present on the machine.");
				return replyProperties;
			}

			if (logger.isDebugEnabled())
				logger.debug("Successfuly obtained the bw software on this machine in the  domain [ "
						+ domainName + "]  from datastore");

			String productHome = software.getProductHome();
			String serverHome;

			// On restore the port check is skipped, so the node is recreated without testing its
			// HTTP and OSGi ports.
			if (!"restore".equals(action)) {
				try {
					BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, name, httpPort, osgiPort);
				} catch (Exception ex) {

					// Port conflicts report their own status instead of "failed", which lets a
					// caller tell them apart from other errors.
					replyProperties.put("status", 
							"portUnavailable");

					replyProperties.put("message", ex.getMessage());

					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}

					return replyProperties;
				}
			}

			try {
				serverHome = BW6DomainManagementUtil.createAppNode(domainHome, domainName, name, productHome,
						httpPort, osgiPort, bwVersion, appSpaceName, login);
			} catch (Exception e) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Error in creating the AppNode " + name + " in AppSpace " + appSpaceName +
							" in Domain " + domainName + " on the local file system", e);
				return replyProperties;
			}

			// The datastore record is written only after the node exists on disk. If this block
			// fails, the disk changes are undone, except on restore.
			try {
				ApplicationNode appNode = new ApplicationNode();
				appNode.setAppSpaceName(appSpaceName);
				appNode.setName(name);
				appNode.setAgentName(agentName);
				appNode.setProductType(productType);
				appNode.setProductVersion(bwVersion);
				appNode.setHttpPort(httpPort);
				appNode.setOsgiPort(osgiPort);
				appNode.setNodeHome(serverHome);
				appNode.setLogin(login);
				appNode.setDescription(description);
				adm.createAppNode(domainName, appSpaceName, agentName, appNode);
				// The configuration is read back from the local files just written. It is stored
				// only when found; a null is skipped without failing.
				AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(
						domainHome, domainName, appSpaceName, name);
				if (config != null) {
					adm.setAppNodeConfiguration(config);
				}

				if (logger.isDebugEnabled())
					logger.debug("Configured the AppNode " + name + " in AppSpace " +
							appSpaceName + " in Domain " + domainName + " in the datastore.");
			} catch (Exception e) {
				if (logger.isErrorEnabled())
					logger.error("Error in creating the AppNode " + name + " in AppSpace " +
							appSpaceName + " in Domain " + domainName +
							" in the datastore, Rollingback the changes to file system", e);

				// On restore, the node files are left in place after a datastore failure.
				if (!"restore".equals(action)) {
					try {
						BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, name, httpPort, appSpaceName);
						if (logger.isDebugEnabled())
							logger.debug("Rolled back the changes to file system successfully.");
					} catch (Exception e1) {
						// A failed rollback is logged only at debug level. The reply still carries
						// the original datastore error.
						if (logger.isDebugEnabled())
							logger.debug("Could not roll back the changes to file system " + "for AppNode:" + name +
									" AppSpace :" + appSpaceName + " in Domain :" + domainName, e1);
					}
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}

			// A failure here returns "failed", but the node files and its datastore record stay in
			// place.
			try {
				BW6DeploymentUtil.configureApplications(domainName, appSpaceName, name);
			} catch (Exception e) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"Error while creating node specific configuration for all the applications " + e.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Error in creating application configurations for " + " the AppNode " + name +
							" in AppSpace " + appSpaceName + " in Domain " + domainName + " on the local file system", e);
				return replyProperties;
			}
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName).withName(appSpaceName);
			Collection<Application> applications;
			try {
				applications = adm.getAllApplications(builder.build());
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"Error while getting applications from datastore" + e1.getMessage());
				if (logger.isDebugEnabled())
					logger.debug("Error while getting applications from datastore");
				return replyProperties;
			}

			// Every application already in the AppSpace gets an instance on the new node, marked
			// Deployed. A failure for one application is logged, the loop continues, and the
			// overall reply is still success.
			for (Application application : applications) {
				AppInstance appInstance = new AppInstance();
				appInstance.setAppNodeName(name);
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.createAppInstance(application, appInstance);
				} catch (Exception e) {
					logger.error("Can not create an application instance " +
							" for " + " the AppNode " + name + " and  Application " + application.getName() +
							" in Domain " + domainName + " on the local file system", e);
				}
			}

			String msg;

			if ("restore".equals(action)) {
				msg = String.format("Restored AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName);
			} else {
				msg = String.format("Created AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName);
			}

			replyProperties.put("status", "success");
			replyProperties.put("message", msg);

			if (logger.isDebugEnabled()) {
				logger.debug(msg);
			}

			return replyProperties;
		}
	}

}
