package com.tibco.bw.thor.management.transport.ems.server;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6EMSRemoteInvocable implements MessageListener {

    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    private final Logger logger = LoggerFactory
            .getLogger(this.getClass().getName());

    /**
     * One monitor is shared by configureAppSpace, createAppNode and configureAppNode, so these
     * operations run one at a time per instance.
     */
    private final Object gate = new Object();

    public HashMap<String, Object> configureAppSpace(
            HashMap<String, Object> requestMessage) {

        HashMap<String, Object> replyProperties = new HashMap<>();

        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String domainName = (String) requestMessage.get("domainName");
        String agentName = (String) requestMessage.get("agentName");

        if (logger.isDebugEnabled()) {
            logger.debug("Configuring  AppSpace  AppSpace:" + appSpaceName
                    + " Domain:" + domainName);
        }

        // The whole operation, including every early return, runs under the shared gate. Calls on
        // one instance therefore never interleave their datastore and file system changes.
        synchronized (gate) {

            String domainHome;
            BWAdminDataManager adm = null;
            try {
                adm = BWAdminDataManagerFactory.getInstance();
                // Assigning null here makes domainHome definitely assigned before the lookup
                // below. It stays null if that lookup throws.
                domainHome = null;
            } catch (Exception e1) {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "Error while getting DataManager "
                        + e1.getMessage());
                if (logger.isErrorEnabled()) {
                    logger.error("Failed to get the DataManager ", e1);
                }
                return replyProperties;
            }
            // A missing agent, a thrown lookup or a null home all leave domainHome null. These
            // cases are reported by the single check that follows.
            try {
                DomainConfig agent = adm.getBWAgentOfADomain(domainName,
                        agentName);
                domainHome = agent.getHome();
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in getting the domainHome for the domain [ "
                            + domainName + "]", e);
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

            AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder
                    .newQuery().withDomainName(domainName)
                    .withName(appSpaceName).build();

            // A lookup that throws is logged only at debug level and gives the same not-found
            // reply as an AppSpace that does not exist.
            AppSpace appSpace = null;
            try {
                appSpace = adm.getAppSpace(asQuery);

            } catch (Exception e1) {
                if (logger.isDebugEnabled()) {
                    logger.debug(e1.getMessage(), e1);
                }
            }
            if (appSpace == null) {
                logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND
                        .format(appSpaceName, domainName));
                replyProperties.put(
                        "status",
                        "failed");
                replyProperties
                        .put("message",
                                BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND
                                        .format(appSpaceName, domainName));
                return replyProperties;
            }
            // The AppSpace configuration is taken from the stored AppSpace, not from the request.
            byte[] configData = appSpace.getConfiguration();
            if (configData == null) {
                logger.error("Configuration file content is not supplied");
                replyProperties.put("status", "failed");
                replyProperties.put("message",
                        "Configuration file content is not supplied");
                return replyProperties;
            }

            Path tempFile = null;

            try {
                // Files.createTempFile adds a unique part to the prefix, so repeated calls for the
                // same domain and AppSpace get distinct files.
                tempFile = Files.createTempFile(
                        domainName + "_" + appSpaceName + "_config", ".ini");

                Files.write(tempFile, configData);

            } catch (IOException ex) {
                if (logger.isErrorEnabled()) {
                    logger.error(
                            "Failed to write the config file contents into the temporary file",
                            ex);
                }
                replyProperties
                        .put("status",
                                "failed");
                replyProperties
                        .put("message",
                                "Failed to write the config file contents into the temporary file"
                                        + ex.getMessage());
                return replyProperties;
            }
            try {
                BW6DomainManagementUtil.configureLocalAppSpace(domainName,
                        domainHome, appSpaceName,
                        tempFile.toAbsolutePath().toString());

            } catch (Exception e) {
                logger.error("Failed in configuring the AppSpace "
                        + appSpaceName + " on the local file system ", e);
                replyProperties.put("status", "failed");
                replyProperties.put("message", e.getMessage());
                return replyProperties;
            }

            // A failed delete is only logged and does not change the success reply.
            if (tempFile != null) {
                try {
                    Files.deleteIfExists(tempFile);
                } catch (IOException e) {
                    logger.error("Error deleting temp file " + tempFile, e);
                }
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Successfully configured AppSpace :"
                        + appSpaceName + " in the  domain [ " + domainName
                        + "] on the file system.");
            }

            // Replies always carry "status" and "message". The status is "success" or "failed",
            // and createAppNode and configureAppNode can also return "portUnavailable".
            replyProperties
                    .put("status",
                            "success");
            replyProperties
                    .put("message",
                            "Configured the AppSpace [" + appSpaceName
                                    + "] successfully");
            return replyProperties;
        }
    }

    public HashMap<String, Object> createAppNode(
            HashMap<String, Object> requestMessage) throws Exception {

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

        // The action defaults to "create" only when the key is absent. A null or any value other
        // than "restore" is handled as create.
        String action =
            (String) (requestMessage.containsKey("action")
                ? requestMessage.get("action") : "create");

        if (logger.isDebugEnabled()) {
            if ("restore".equals(action)) {
                logger.debug(String.format(
                        "Restore AppNode [%s] in AppSpace [%s] Domain [%s]",
                        name, appSpaceName, domainName));
            } else {
                logger.debug(String.format(
                        "Create AppNode [%s] in AppSpace [%s] Domain [%s]",
                        name, appSpaceName, domainName));
            }
        }

        synchronized (gate) {

            BWAdminDataManager adm = null;
            String domainHome;
            try {
                adm = BWAdminDataManagerFactory.getInstance();
                domainHome = null;
            } catch (Exception e1) {
                replyProperties
                        .put("status",
                                "failed");
                replyProperties
                        .put("message",
                                "Error while getting DataManager "
                                        + e1.getMessage());
                if (logger.isErrorEnabled()) {
                    logger.error("Failed to get the DataManager ", e1);
                }
                return replyProperties;
            }
            try {
                DomainConfig machine = adm.getBWAgentOfADomain(domainName,
                        agentName);
                domainHome = machine.getHome();
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in getting the domainHome for the domain [ "
                            + domainName + "]", e);
                }
            }

            if (domainHome == null) {
                replyProperties.put("status", "failed");
                replyProperties
                        .put("message", "The machine  in the domain ["
                                + domainName + "] is not present.");
                return replyProperties;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("domainHome for the domain [ " + domainName + "] :"
                        + domainHome);
            }

            InstalledSoftware software = null;

            // Without a product type the installed software cannot be queried, so the request
            // fails here.
            String productType = null;
            try {
                productType = SetupUtils.getProductType();
            } catch (Exception e2) {
                logger.error("Failed to determine product type", e2);
            }
            if (productType == null) {
                replyProperties.put("status", "failed");
                replyProperties
                        .put("message", "Failed to obtain product type ");
                return replyProperties;
            }

            try {
                String productName = SetupUtils.getProductName();

                InstalledSoftwareQuery.InstallSoftwareQueryBuilder query =
                        InstalledSoftwareQuery.InstallSoftwareQueryBuilder.newQuery();
                // The installed software is looked up by this host's name, the product type and
                // name, the requested version and the TIBCO home. With no matching installation
                // the node is not created.
                query.withMachineName(SetupUtils.getHostName())
                        .withProductType(productType)
                        .withProductVersion(bwVersion)
                        .withProductName(productName)
                        .withTibcoHome(SetupUtils.getTibcoHome(null).toString());

                software = adm.getInstalledSoftware(query.build());

            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in getting the details of BW software ",
                            e);
                }
            }

            if (software == null) {
                replyProperties.put("status", "failed");
                replyProperties.put("message",
                        "The bw software is not present on the machine.");
                return replyProperties;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Successfuly obtained the bw software on this machine in the  domain [ "
                        + domainName + "]  from datastore");
            }

            String productHome = software.getProductHome();

            String serverHome = null;

            // Restore skips the local port check. For any other action, a failed check returns
            // status "portUnavailable" instead of "failed".
            if (!"restore".equals(action)) {
                try {
                    BW6DomainManagementUtil.checkPortAvailabilityLocally(
                        domainName, appSpaceName, name, httpPort, osgiPort);

                } catch (Exception ex) {
                    replyProperties.put("status", "portUnavailable");
                    replyProperties.put("message", ex.getMessage());
                    if (logger.isDebugEnabled()) {
                        logger.debug(ex.getMessage(), ex);
                    }
                    return replyProperties;
                }
            }

            // The node is created on the file system before the datastore record. A datastore
            // failure below can therefore roll the files back, while a failure here leaves the
            // datastore untouched.
            try {
                serverHome = BW6DomainManagementUtil.createAppNode(domainHome,
                        domainName, name, productHome, httpPort, osgiPort,
                        bwVersion, appSpaceName, login);

            } catch (Exception e) {
                replyProperties
                        .put("status",
                                "failed");
                replyProperties.put("message", e.getMessage());
                if (logger.isErrorEnabled()) {
                    logger.error(
                            "Error in creating the AppNode "
                                    + name
                                    + " in AppSpace "
                                    + appSpaceName
                                    + " in Domain "
                                    + domainName
                                    + " on the local file system",
                            e);
                }
                return replyProperties;
            }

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

                // The datastore record is created before the node's local configuration is read
                // back. That configuration is stored only when one is found.
                adm.createAppNode(domainName, appSpaceName, agentName, appNode);
                AppNodeConfig config = BW6DomainManagementUtil
                        .getConfigurationOfAppNodeLocally(domainHome,
                                domainName, appSpaceName, name);
                if (config != null) {
                    adm.setAppNodeConfiguration(config);
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("Configured the AppNode "
                            + name
                            + " in AppSpace "
                            + appSpaceName
                            + " in Domain "
                            + domainName
                            + " in the datastore.");
                }
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error(
                            "Error in creating the AppNode "
                                    + name
                                    + " in AppSpace "
                                    + appSpaceName
                                    + " in Domain "
                                    + domainName
                                    + " in the datastore, Rollingback the changes to file system",
                            e);
                }

                // Rollback deletes the node files only for actions other than "restore". A restore
                // keeps its files even when the datastore record fails. A rollback failure is only
                // logged, and the reply still carries the datastore error.
                if (!"restore".equals(action)) {
                    try {
                        BW6DomainManagementUtil.deleteBW6AppNode(domainHome,
                            domainName, name, httpPort, appSpaceName);

                        if (logger.isDebugEnabled()) {
                            logger.debug("Rolled back the changes to file system successfully.");
                        }
                    } catch (Exception e1) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Could not roll back the changes to file system for AppNode:"
                                    + name
                                    + " AppSpace :"
                                    + appSpaceName
                                    + " in Domain :"
                                    + domainName, e);
                        }
                    }
                }

                replyProperties
                        .put("status",
                                "failed");
                replyProperties.put("message", e.getMessage());
                return replyProperties;
            }

            // A failure from here on reports "failed" but undoes neither the node files nor the
            // datastore record created above.
            try {
                BW6DeploymentUtil.configureApplications(domainName,
                        appSpaceName, name);
            } catch (Exception e) {
                replyProperties
                        .put("status",
                                "failed");
                replyProperties
                        .put("message",
                                "Error while creating node specific configuration for all the applications "
                                        + e.getMessage());
                if (logger.isErrorEnabled()) {
                    logger.error(
                            "Error in creating application configurations for  the AppNode "
                                    + name
                                    + " in AppSpace "
                                    + appSpaceName
                                    + " in Domain "
                                    + domainName + " on the local file system",
                            e);
                }
                return replyProperties;
            }

            AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appSpaceName);
            Collection<Application> applications;
            try {
                applications = adm.getAllApplications(builder.build());
            } catch (Exception e1) {
                replyProperties
                        .put("status",
                                "failed");
                replyProperties
                        .put("message",
                                "Error while getting applications from datastore"
                                        + e1.getMessage());
                if (logger.isDebugEnabled()) {
                    logger.debug("Error while getting applications from datastore");
                }
                return replyProperties;
            }

            // Every application already in the AppSpace gets an instance for the new node, marked
            // Deployed. An empty collection creates none. A failure for one application is logged
            // and skipped, and the reply still reports success.
            for (Application application : applications) {
                AppInstance appInstance = new AppInstance();
                appInstance.setAppNodeName(name);
                appInstance
                        .setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed
                                .toString());

                try {
                    adm.createAppInstance(application, appInstance);
                } catch (Exception e) {
                    logger.error(
                            "Can not create an application instance  for  the AppNode "
                                    + name + " and  Application "
                                    + application.getName() + " in Domain "
                                    + domainName + " on the local file system",
                            e);
                }
            }

            String msg;
            // Only the wording of the reply differs between restore and create.
            if ("restore".equals(action)) {
                msg = String.format(
                        "Restored AppNode [%s] in AppSpace [%s] Domain [%s]",
                        name, appSpaceName, domainName);
            } else {
                msg = String.format(
                        "Created AppNode [%s] in AppSpace [%s] Domain [%s]",
                        name, appSpaceName, domainName);
            }

            replyProperties.put("status", "success");
            replyProperties.put("message", msg);
            if (logger.isDebugEnabled()) {
                logger.debug(msg);
            }

            return replyProperties;
        }
    }

	/**
	 * Unlike configureAppSpace, the configuration bytes come from the request under "configData"
	 * and may be absent.
	 */
	public HashMap<String, Object> configureAppNode(
			HashMap<String, Object> requestMessage) {
		try {

		HashMap<String, Object> replyProperties = new HashMap<>();

		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String httpPort = (String) requestMessage.get("httpPort");
		String osgiPort = (String) requestMessage.get("osgiPort");

		byte[] configData = (byte[]) requestMessage.get("configData");

		if (logger.isDebugEnabled()) {
			logger.debug("Configuring  AppNode" + appNodeName + "AppSpace:"
					+ appSpaceName + " Domain:" + domainName);
		}

		synchronized (gate) {

			String domainHome;
			BWAdminDataManager adm = null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
				domainHome = null;
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"Error while getting DataManager " + e1.getMessage());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				return replyProperties;
			}
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName,
						agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in getting the domainHome for the domain [ "
							+ domainName + "]", e);
				}
			}

			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"The domain [" + domainName
								+ "] is not present on the local machine.");
				return replyProperties;
			}

			if (logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ " + domainName
						+ "] :" + domainHome);
			}

			AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery()
					.withDomainName(domainName).withName(appNodeName)
					.withAppSpaceName(appSpaceName).build();
			ApplicationNode appNode = null;
			try {
				// A lookup that throws is logged only at debug level and is reported as the
				// AppNode not being found.
				appNode = adm.getAppNode(anQuery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()) {
					logger.debug(e1.getMessage(), e1);
				}
			}

			if (appNode == null) {
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
						.format(appNodeName, appSpaceName, domainName));
				replyProperties.put("status", "failed");
				replyProperties
						.put("message",
								BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
										.format(appNodeName, appSpaceName,
												domainName));
				return replyProperties;
			}

			// Ports from the request are put after the config data is loaded, so they override the
			// same keys in it. For example, config data with org.osgi.service.http.port=7777 and
			// httpPort "8080" writes 8080 to the file. With no config data, the file holds only
			// the ports given.
			Properties p = new Properties();
			if (configData != null) {
				try (ByteArrayInputStream fis = new ByteArrayInputStream(
						configData)) {
					// Properties.load reads the bytes as ISO 8859-1 with the usual properties
					// escapes. A read failure returns "failed" before any file is written.
					p.load(fis);
				} catch (IOException ie) {
					if (logger.isDebugEnabled()) {
						logger.debug(
								"Can not load properties from the config data sent",
								ie);
					}
					replyProperties
							.put("status",
									"failed");
					replyProperties.put("message",
							"Failed to load the properties from the config data sent"
									+ ie.getMessage());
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
				tempFile = Files.createTempFile(
						domainName + "_" + appSpaceName + "_" + appNodeName
								+ "_config", ".ini");

				// The temp file is written before the port check and the local configure call. Any
				// return after this point that skips the explicit delete below leaves the file to
				// be removed when the JVM exits.
				tempFile.toFile().deleteOnExit();
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				// Properties.store writes the comment and a timestamp line ahead of the entries,
				// encoded as ISO 8859-1.
				p.store(bout, "Merged AppNode config properties");
				Files.write(tempFile, bout.toByteArray());

			} catch (IOException ex) {
				if (logger.isErrorEnabled()) {
					logger.error(
							"Failed to create a temp file to write the config file contents",
							ex);
				}
				replyProperties
						.put("status",
								"failed");
				replyProperties
						.put("message",
								"Failed to create a temp file and write the config file contents"
										+ ex.getMessage());
				return replyProperties;
			}

			// Any httpPort in the request triggers the local port check, but osgiPort only does
			// when it differs from the port stored for the node. For example, stored osgi port
			// 1122, request osgiPort "1122" and no httpPort skips the check entirely.
			if (httpPort != null
					|| (osgiPort != null && !osgiPort.equals(appNode
							.getOsgiPort()))) {
				try {
					BW6DomainManagementUtil
							.checkPortAvailabilityLocally(domainName,
									appSpaceName, appNodeName, httpPort,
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
			// The local configure call receives the absolute path of the merged temp file, not the
			// raw config data.
			try {
				BW6DomainManagementUtil.configureLocalAppNode(domainName,
						domainHome, appSpaceName, appNodeName, tempFile
								.toAbsolutePath().toString());
			} catch (Exception e) {
				logger.error("Failed in configuring the AppNode " + appNodeName
						+ " on the local file system ", e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}

			if (tempFile != null) {
				try {
					Files.deleteIfExists(tempFile);
				} catch (IOException e) {
					logger.error("Error deleting temp file " + tempFile, e);
				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Successfully configured AppNode :" + appNodeName
						+ " in the  domain [ " + domainName
						+ "] on the file system.");
			}

			replyProperties
					.put("status",
							"success");
			replyProperties.put("message", "Configured the AppNode ["
					+ appNodeName + "] successfully");
			return replyProperties;
		}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

}
