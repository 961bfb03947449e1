package com.tibco.bw.thor.management.transport.ftl.server;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.ftl.SubscriberListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles management requests received over FTL. Each handler takes a request map of named string
 * values and returns a reply map with "status" ("success", "failed" or "portUnavailable") and a
 * human-readable "message".
 */
public class BW6FTLRemoteInvocable implements SubscriberListener {
	private String agentName;
	private final Object gate = new Object();

	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

	/**
	 * Applies the AppSpace configuration held in the datastore to the local domain. The
	 * configuration is taken from the stored AppSpace, not from the request.
	 */
	private HashMap<String, Object> configureAppSpace(HashMap<String, Object> requestMessage) {
		BWAdminDataManager adm;
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String appSpaceName = (String) (requestMessage.get("appSpaceName"));
		String domainName = (String) (requestMessage.get("domainName"));
		String agentName = (String) (requestMessage.get("agentName"));

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("Configuring  AppSpace ").append(" AppSpace:")
					.append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		// All handlers hold this one monitor while they read the datastore and change the domain
		// on disk. Requests are handled one at a time per instance, so two requests cannot
		// interleave their file-system and datastore steps.
		synchronized (gate) {

			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage())
								.toString());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				return replyProperties;
			}

			DomainConfig agent;
			String domainHome = null;

			try {

				agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}

			}
			// Null here covers both a failed agent lookup and an agent whose home is null. Either
			// way no local work is attempted.
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("The machine  in the domain [").append(domainName)
								.append("] is not present.").toString());
				return replyProperties;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName)
						.append("] :").append(domainHome).toString());
			}
			AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			AppSpace appSpace = null;
			try {
				appSpace = adm.getAppSpace(asQuery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()) {
					logger.debug(e1.getMessage(), e1);
				}
			}
			if (appSpace == null) {
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName)));

				return replyProperties;
			}

			byte[] configData = appSpace.getConfiguration();

			// The AppSpace configuration is required here. Unlike configureAppNode, there is no
			// default to fall back on.
			if (configData == null) {
				logger.error("Configuration file content is not supplied");
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Configuration file content is not supplied");
				return replyProperties;
			}

			Path tempFile = null;

			try {
				// The name is the prefix plus a random part and ".ini". For example, domain "d1"
				// and AppSpace "s1" give a file like "d1_s1_config<random>.ini" in the default
				// temp directory.
				tempFile = Files
						.createTempFile(
								new StringBuilder().append(domainName).append("_")
										.append(appSpaceName).append("_config").toString(),
								".ini");
				Files.write(tempFile, configData);
			} catch (IOException ex) {
				if (logger.isErrorEnabled()) {
					logger.error("Failed to write the config file contents into the temporary file", ex);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Failed to write the config file contents into the temporary file")
								.append(ex.getMessage()).toString());
				return replyProperties;
			}

			try {
				// The domain is configured from the temp file's path, so the file must be fully
				// written before this call.
				BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName,
						tempFile.toAbsolutePath().toString());
			} catch (Exception e) {
				// if local configuration fails then the whole transaction fails
				logger.error(
						new StringBuilder().append("Failed in configuring the AppSpace ").append(appSpaceName)
								.append(" on the local file system ").toString(),
						e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}

			// The temp file is removed only after local configuration succeeds. A delete failure
			// is logged and does not change the successful reply.
			if (tempFile != null) {
				try {
					Files.deleteIfExists(tempFile);
				} catch (IOException e) {

					logger.error(
							new StringBuilder().append("Error deleting temp file ").append(tempFile).toString(),
							e);

				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Successfully configured AppSpace :")
						.append(appSpaceName).append(" in the  domain [ ").append(domainName)
						.append("] on the file system.").toString());
			}
		}
		replyProperties.put("status", "success");
		replyProperties.put("message",
				new StringBuilder().append("Configured the AppSpace [").append(appSpaceName)
						.append("] successfully").toString());
		return replyProperties;
	}

	/**
	 * Creates or restores an AppNode on this machine. It builds the node on the local file system,
	 * records it and its configuration in the datastore, writes per-node application
	 * configuration, and then adds an instance of every application in the AppSpace. Each failing
	 * step returns a "failed" reply, and later steps do not run.
	 */
	private HashMap<String, Object> createAppNode(HashMap<String, Object> requestMessage) throws Exception {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) (requestMessage.get("domainName"));
		String name = (String) (requestMessage.get("serverName"));
		String appSpaceName = (String) (requestMessage.get("appSpaceName"));
		String agentName = (String) (requestMessage.get("agentName"));
		String bwVersion = (String) (requestMessage.get("version"));
		String httpPort = (String) (requestMessage.get("httpPort"));
		String osgiPort = (String) (requestMessage.get("osgiPort"));
		String login = (String) (requestMessage.get("login"));
		String description = (String) (requestMessage.get("description"));
		// An absent key defaults to "create". A key present with a null value gives a null action,
		// which also takes every non-restore path because "restore".equals(null) is false.
		String action = (String) (requestMessage.containsKey("action") ? requestMessage.get("action") : "create");
		if (logger.isDebugEnabled()) {
			if ("restore".equals(action)) {
				logger.debug(String.format("Restore AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName,
						domainName));
			} else {
				logger.debug(String.format("Create AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName,
						domainName));
			}
		}

		synchronized (gate) {
			BWAdminDataManager adm;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage())
								.toString());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				return replyProperties;
			}

			DomainConfig machine;
			String domainHome = null;
			try {

				machine = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = machine.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}

			}
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("The machine  in the domain [").append(domainName)
								.append("] is not present.").toString());
				return replyProperties;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName)
						.append("] :").append(domainHome).toString());
			}

			// Look up the BW software installed locally

			InstalledSoftware software = null;

			String productType = null;

			try {
				productType = SetupUtils.getProductType();
			} catch (Exception e2) {
				// Does nothing, but log
				logger.error("Failed to determine product type", e2);
			}
			// Without a product type, the installed-software lookup and the datastore record
			// cannot be built, so the request stops here.
			if (productType == null)
			{
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Failed to obtain product type ");
				return replyProperties;
			}

			try {
				String productName = SetupUtils.getProductName();
				InstalledSoftwareQuery.InstallSoftwareQueryBuilder query = InstalledSoftwareQuery.InstallSoftwareQueryBuilder
						.newQuery();
				// The software must match this host, product type and name, the requested version,
				// and the local TIBCO home. Any other installed version is not used.
				query.withMachineName(SetupUtils.getHostName()).withProductType(productType)
						.withProductVersion(bwVersion).withProductName(productName)
						.withTibcoHome(SetupUtils.getTibcoHome(null).toString());

				software = adm.getInstalledSoftware(query.build());
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in getting the details of BW software ", e);
				}
			}
			if (software == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The bw software is not present on the machine.");
				return replyProperties;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder()
						.append("Successfuly obtained the bw software on this machine in the  domain [ ")
						.append(domainName).append("]  from datastore").toString());
			}
			String productHome = software.getProductHome();
			String serverHome = null;
			// Only a create checks ports first. A restore goes straight to createAppNode with the
			// requested ports.
			if (!"restore".equals(action)) {
				try {
					BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, name, httpPort,
							osgiPort);
				} catch (Exception ex) {
					replyProperties.put("status", "portUnavailable");
					replyProperties.put("message", ex.getMessage());
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}
					return replyProperties;
				}
			}

			try {
				// The returned node home is stored in the datastore entry below. Failure here
				// leaves the datastore untouched.
				serverHome = BW6DomainManagementUtil.createAppNode(domainHome, domainName, name, productHome,
						httpPort, osgiPort, bwVersion, appSpaceName, login);
			} catch (Exception e) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in creating the AppNode ").append(name)
							.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
							.append(" on the local file system").toString(), e);
				}
				return replyProperties;
			}

			// update datastore with appnode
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
				// The datastore record is written only after the node exists on disk. A failure
				// from here on undoes the disk change, except for a restore.
				adm.createAppNode(domainName, appSpaceName, agentName, appNode);

				AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(domainHome,
						domainName, appSpaceName, name);

				// A null local configuration still leaves the node recorded in the datastore, only
				// without stored configuration.
				if (config != null) {
					adm.setAppNodeConfiguration(config);
				}

				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("Configured the AppNode ").append(name)
							.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
							.append(" in the datastore.").toString());
				}
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in creating the AppNode ").append(name)
							.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
							.append(" in the datastore, Rollingback the changes to file system").toString(), e);
				}
				// A restore skips this file-system rollback, so the node's files stay on disk when
				// the datastore step fails.
				if (!"restore".equals(action)) {
					try {
						BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, name, httpPort, appSpaceName);
						if (logger.isDebugEnabled()) {
							logger.debug("Rolled back the changes to file system successfully.");
						}
					} catch (Exception e1) {
						if (logger.isDebugEnabled()) {
							logger.debug(
									new StringBuilder()
											.append("Could not roll back the changes to file system for AppNode:")
											.append(name).append(" AppSpace :").append(appSpaceName)
											.append(" in Domain :").append(domainName).toString(),
									e1);
						}
					}
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			// Update appnode related application config
			try {
				BW6DeploymentUtil.configureApplications(domainName, appSpaceName, name);
			} catch (Exception e) {
				// early exit on failure
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Error while creating node specific configuration for all the applications ")
						.append(e.getMessage()).toString());
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder()
							.append("Error in creating application configurations for  the AppNode ").append(name)
							.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
							.append(" on the local file system").toString(), e);

				}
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
						new StringBuilder().append("Error while getting applications from datastore")
								.append(e1.getMessage()).toString());
				if (logger.isDebugEnabled()) {
					logger.debug("Error while getting applications from datastore");

				}
				return replyProperties;
			}
			// Each application in the AppSpace gets an instance on the new node marked Deployed. A
			// failure for one application is only logged, and the loop and the overall "success"
			// reply continue.
			for (Application application : applications) {
				// Create Application instance
				AppInstance appInstance = new AppInstance();
				appInstance.setAppNodeName(name);
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.createAppInstance(application, appInstance);
				} catch (Exception e) {
					logger.error(new StringBuilder()
							.append("Can not create an application instance  for  the AppNode ").append(name)
							.append(" and  Application ").append(application.getName()).append(" in Domain ")
							.append(domainName).append(" on the local file system").toString(), e);
				}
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

	/**
	 * Merges the requested ports into the supplied config data and applies the result to an
	 * AppNode already in the datastore. Any Throwable from the body is passed to rethrow$.
	 */
	private HashMap<String, Object> configureAppNode(HashMap<String, Object> requestMessage) {
		try {
			BWAdminDataManager adm;
			HashMap<String, Object> replyProperties = new HashMap<String, Object>();
			String appSpaceName = (String) (requestMessage.get("appSpaceName"));
			String domainName = (String) (requestMessage.get("domainName"));
			String agentName = (String) (requestMessage.get("agentName"));
			String appNodeName = (String) (requestMessage.get("appNodeName"));
			String httpPort = (String) (requestMessage.get("httpPort"));
			String osgiPort = (String) (requestMessage.get("osgiPort"));
			byte[] configData = (byte[]) (requestMessage.get("configData"));

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Configuring  AppNode").append(appNodeName)
						.append("AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());
			}
			synchronized (gate) {

				try {
					adm = BWAdminDataManagerFactory.getInstance();
				} catch (Exception e1) {
					replyProperties.put("status", "failed");
					replyProperties.put("message",
							new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage())
									.toString());
					if (logger.isErrorEnabled()) {
						logger.error("Failed to get the DataManager ", e1);
					}
					return replyProperties;
				}

				DomainConfig agent;
				String domainHome = null;

				try {

					agent = adm.getBWAgentOfADomain(domainName, agentName);
					domainHome = agent.getHome();
				} catch (Exception e) {
					if (logger.isErrorEnabled()) {
						logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
								.append(domainName).append("]").toString(), e);
					}

				}
				if (domainHome == null) {
					replyProperties.put("status", "failed");
					replyProperties.put("message",
							new StringBuilder().append("The domain [").append(domainName)
									.append("] is not present on the local machine.").toString());
					return replyProperties;
				}

				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName)
							.append("] :").append(domainHome).toString());
				}
				AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName)
						.withName(appNodeName).withAppSpaceName(appSpaceName).build();
				ApplicationNode appNode = null;
				try {
					appNode = adm.getAppNode(anQuery);
				} catch (Exception e1) {
					if (logger.isDebugEnabled()) {
						logger.debug(e1.getMessage(), e1);
					}
				}
				// The node must already be in the datastore. Its stored osgiPort is compared below
				// to decide whether the ports are checked.
				if (appNode == null) {
					logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
							domainName));
					replyProperties.put("status", "failed");
					replyProperties.put("message",
							(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
									domainName)));

					return replyProperties;
				}

				Properties p = new Properties();

				// convert config data to properties
				if (configData != null) {

					try (ByteArrayInputStream fis = new ByteArrayInputStream(configData);) {

						p.load(fis);

					} catch (IOException ie) {
						if (logger.isDebugEnabled()) {
							logger.debug("Can not load properties from the config data sent", ie);
						}
						replyProperties.put("status", "failed");
						replyProperties.put("message",
								new StringBuilder().append("Failed to load the properties from the config data sent")
										.append(ie.getMessage()).toString());
						return replyProperties;
					}
					if (httpPort != null) {
						p.put("org.osgi.service.http.port", httpPort);
					}
					if (osgiPort != null) {
						p.put("osgi.console", osgiPort);
					}

				} else {
					if (httpPort != null) {
						p.put("org.osgi.service.http.port", httpPort);
					}
					if (osgiPort != null) {
						p.put("osgi.console", osgiPort);
					}
				}

				Path tempFile = null;
				try {
					tempFile = Files
							.createTempFile(new StringBuilder().append(domainName).append("_")
									.append(appSpaceName).append("_").append(appNodeName)
									.append("_config").toString(), ".ini");
					// The temp file is written before the port check and the local configure step,
					// and both can return early past the delete below. deleteOnExit still removes
					// the file when the JVM exits.
					tempFile.toFile().deleteOnExit();
					// write the merged properties into the temp file
					ByteArrayOutputStream bout = new ByteArrayOutputStream();
					// store writes escaped key=value lines under a comment and a timestamp header,
					// so the file is not a byte copy of configData even when no port was added.
					p.store(bout, "Merged AppNode config properties");
					Files.write(tempFile, bout.toByteArray());

				} catch (IOException ex) {
					if (logger.isErrorEnabled()) {
						logger.error("Failed to create a temp file to write the config file contents", ex);
					}
					replyProperties.put("status", "failed");
					replyProperties.put("message",
							new StringBuilder()
									.append("Failed to create a temp file and write the config file contents")
									.append(ex.getMessage()).toString());
					return replyProperties;
				}

				// in case httpport is specified or osgiport changed verify port availability
				if ((httpPort != null) || (osgiPort != null && !osgiPort.equals(appNode.getOsgiPort())))
				{

					try {
						BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName,
								httpPort, osgiPort);
					} catch (Exception ex) {
						replyProperties.put("status", "portUnavailable");
						replyProperties.put("message", ex.getMessage());
						if (logger.isDebugEnabled()) {
							logger.debug(ex.getMessage(), ex);
						}
						return replyProperties;
					}
				}

				try {
					// Local configuration reads the merged properties from the temp file, so the
					// file must be written first. A failure returns "failed" and skips the
					// explicit delete below.
					BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName, appNodeName,
							tempFile.toAbsolutePath().toString());
				} catch (Exception e) {
					// if local configuration fails then the whole transaction fails
					logger.error(
							new StringBuilder().append("Failed in configuring the AppNode ").append(appNodeName)
									.append(" on the local file system ").toString(),
							e);
					replyProperties.put("status", "failed");
					replyProperties.put("message", e.getMessage());
					return replyProperties;
				}

				if (tempFile != null) {
					try {
						Files.deleteIfExists(tempFile);
					} catch (IOException e) {

						logger.error(
								new StringBuilder().append("Error deleting temp file ").append(tempFile).toString(),
								e);

					}
				}

				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("Successfully configured AppNode :")
							.append(appNodeName).append(" in the  domain [ ").append(domainName)
							.append("] on the file system.").toString());
				}

			}
			replyProperties.put("status", "success");
			replyProperties.put("message",
					new StringBuilder().append("Configured the AppNode [").append(appNodeName)
							.append("] successfully").toString());
			return replyProperties;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

}
