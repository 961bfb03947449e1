package com.tibco.bw.thor.management.transport.ftl.server;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.ftl.SubscriberListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens on FTL. addAppSpace takes a message map and returns a map whose "status" is "success" or
 * "failed", with the reason in "message".
 */
public class BW6FTLRemoteInvocable implements SubscriberListener {
	private final Object gate = new Object();
	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

	/*
	 * This adds the AppSpace to the agent that could be a new one or an existing
	 * one
	 */
	private HashMap<String, Object> addAppSpace(HashMap<String, Object> msg) {
		HashMap<String, Object> status = new HashMap<>();

		String agentName = (String) msg.get("agentName");
		String domainName = (String) msg.get("domainName");
		String appSpaceName = (String) msg.get("appSpaceName");
		String bwVersion = (String) msg.get("version");
		byte[] appSpaceConfiguration = (byte[]) msg.get("configuration");

		// A missing "action" means "create". Only an exact "restore" sets the restore flag passed
		// to createAppSpace, but any value other than "create" takes the node-rebuild branch below
		// instead of creating the datastore record.
		String action = (String) (msg.containsKey("action") ? msg.get("action") : "create");

		String owner = null;
		String description = null;
		int minNodes = 0;
		boolean elastic = true;
		// These fields are read only on create. On restore they keep their defaults, which go
		// unused because the AppSpace record is built only in the create branch.
		if ("create".equals(action)) {
			// A missing minNodes becomes 0, and a missing elastic becomes true.
			minNodes = msg.get("minNodes") == null ? 0 : ((Integer) msg.get("minNodes")).intValue();
			description = (String) msg.get("description");
			elastic = msg.get("elastic") == null ? true : ((Boolean) msg.get("elastic")).booleanValue();
			owner = (String) msg.get("createdby");
		}
		if (this.logger.isDebugEnabled()) {

			if ("create".equals(action)) {
				this.logger.debug(new StringBuilder("Adding AppSpace [").append(appSpaceName).append("] in Domain [")
						.append(domainName).append("]").append(" MinNodes [").append(minNodes).append("] to local agent")
						.toString());
			} else {
				this.logger.debug(new StringBuilder("Restoring AppSpace [").append(appSpaceName).append("] in Domain [")
						.append(domainName).append("]").toString());
			}
		}
		// The whole operation runs under gate, so concurrent messages handled by this instance run
		// one at a time. Each early return still releases the lock.
		synchronized (gate) {
			/*
			 * If the datastore is not accessible, nothing is added. Otherwise the
			 * AppSpace is created on the local file system first; if adding it to the
			 * datastore then fails, the file system changes are rolled back.
			 */
			String domainHome = null;

			BWAdminDataManager dataManager = null;
			try {
				dataManager = BWAdminDataManagerFactory.getInstance();
			} catch (Exception ex) {
				status.put("status", "failed");
				status.put("message",
						new StringBuilder("Error while getting DataManager ").append(ex.getMessage()).toString());
				if (this.logger.isErrorEnabled()) {
					this.logger.error("Failed to get the DataManager ", ex);
				}
				return status;
			}

			try {
				DomainConfig dc = dataManager.getBWAgentOfADomain(domainName, agentName);
				domainHome = dc.getHome();
			} catch (Exception ex) {
				if (this.logger.isErrorEnabled()) {
					this.logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), ex);
				}
			}

			// This is null both when the lookup threw and when the agent's config has no home. In
			// either case nothing has been written yet.
			if (domainHome == null) {
				status.put("status", "failed");
				status.put("message", new StringBuilder("The domain [").append(domainName)
						.append("] does not exist with the agent [").append(agentName).append("]").toString());
				return status;
			}
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] ")
						.append(domainHome).toString());
			}
			try {
				// The AppSpace goes onto the file system before any datastore write, so the
				// datastore rollback below has something to delete.
				BW6DomainManagementUtil.createAppSpace(appSpaceName, domainHome, domainName, agentName, null,
						"restore".equals(action), "enterprise");
			} catch (Exception ex) {
				if (this.logger.isErrorEnabled()) {
					this.logger.error(new StringBuilder("Error in creating the AppSpace ").append(appSpaceName)
							.append(" on the local file system ").toString(), ex);
				}
				status.put("status", "failed");
				status.put("message",
						new StringBuilder("Error in creating the AppSpace [").append(appSpaceName)
								.append("] in the local file system, <CausedBy> ").append(ex.getMessage()).toString());

				return status;
			}
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(new StringBuilder(String.valueOf("restore".equals(action) ? "Restored" : "Created")).append(" AppSpace [")
						.append(appSpaceName).append("] in the domain [").append(domainName)
						.append("] in the file system.").toString());
			}
			// The configuration bytes go through a temporary .ini file because
			// configureLocalAppSpace takes a file path. The prefix is, for example,
			// "D1_AS1_config" followed by a generated part.
			if (appSpaceConfiguration != null) {
				try {
					Path appspaceConfTempPath = Files.createTempFile(
							new StringBuilder(String.valueOf(domainName)).append("_").append(appSpaceName)
									.append("_config").toString(),
							".ini");
					Files.write(appspaceConfTempPath, appSpaceConfiguration);
					BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName,
							appspaceConfTempPath.toAbsolutePath().toString());
					if (appspaceConfTempPath != null) {
						try {
							// A failure to delete the temp file is only logged and does not fail
							// the operation.
							Files.deleteIfExists(appspaceConfTempPath);
						} catch (IOException ex) {
							this.logger.error(new StringBuilder("Error deleting temp file ")
									.append(appspaceConfTempPath).toString(), ex);
						}
					}
					if (this.logger.isDebugEnabled()) {
						this.logger.debug(new StringBuilder("configured AppSpace [").append(appSpaceName)
								.append("] in the domain [").append(domainName).append("] in the file system.")
								.toString());
					}
				} catch (Exception ex) {
					this.logger.error(new StringBuilder("Failed in configuring the AppSpace [").append(appSpaceName)
							.append("] in the local file system ").toString(), ex);
					status.put("status", "failed");
					status.put("message",
							new StringBuilder("Failed in configuring the AppSpace [").append(appSpaceName)
									.append("] in the local file system, <CausedBy> ").append(ex.getMessage())
									.toString());
					return status;
				}
			}
			AppSpaceQuery asq = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).withAgentName(agentName).build();
			Collection<ApplicationNode> appNodes;
			try {
				// Read for both actions, but used only by the restore branch.
				appNodes = dataManager.getAllAppNodes(asq);
			} catch (Exception e1) {
				this.logger.error("Failed to obtain AppNodes for AppSpace " + appSpaceName, e1);
				status.put("status", "failed");

				status.put("message", e1.getMessage());
				return status;
			}
			// When restoring, each node stored for this agent is recreated with its stored ports
			// and login. The first node that fails ends the method with "failed"; nodes already
			// recreated stay on disk.
			if (!"create".equals(action)) {
				if (this.logger.isDebugEnabled()) {
					this.logger.debug("Restoring the AppNodes again");
				}

				Iterator<ApplicationNode> appNodesIterator = appNodes.iterator();
				while (appNodesIterator.hasNext()) {
					ApplicationNode node = appNodesIterator.next();
					try {
						BW6DomainManagementUtil.createAppNode(domainHome, domainName, node.getName(), null,
								node.getHttpPort(), node.getOsgiPort(), bwVersion, appSpaceName, node.getLogin());

						byte[] appNodeConf = node.getConfig();
						if (appNodeConf == null) {
							// A node without a stored configuration keeps whatever createAppNode
							// produced.
							continue;
						}
						Path appNodeConfTempPath = Files.createTempFile(
								new StringBuilder(String.valueOf(domainName)).append("_").append(appSpaceName)
										.append("_").append(node.getName()).append("_config").toString(),
								".ini");
						Files.write(appNodeConfTempPath, appNodeConf);
						BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName,
								node.getName(), appNodeConfTempPath.toAbsolutePath().toString());
						if (appNodeConfTempPath != null) {
							try {
								Files.deleteIfExists(appNodeConfTempPath);
							} catch (IOException ex) {
								this.logger.error(new StringBuilder("Error deleting temp file ")
										.append(appNodeConfTempPath).toString(), ex);
							}
						}
					} catch (Exception e2) {
						status.put("status", "failed");
						status.put("message", new StringBuilder("Error in creating and configuring the AppNode ")

								.append(node.getName()).append(" in AppSpace ").append(appSpaceName)
								.append(" in Domain ").append(domainName)
								.append(" in the local file system, <CausedBy> ").append(e2.getMessage()).toString());

						if (this.logger.isErrorEnabled()) {
							this.logger
									.error(new StringBuilder("Error in creating and configuring the AppNode ")
											.append(node.getName()).append(" in AppSpace ").append(appSpaceName)
											.append(" in Domain ").append(domainName)
											.append(" in the local file system").toString(), e2);
						}
						return status;
					}
				}
			} else {
				AppSpace as = null;
				AppSpaceConfig asc = null;
				try {
					asc = dataManager.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
							.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
					// A record that already exists for this domain, AppSpace and agent is reused
					// untouched. A new one starts with status OutOfSync and config status InSync,
					// and the status is settled after the applications are deployed.
					if (asc == null) {
						as = new AppSpace();
						as.setName(appSpaceName);
						as.setElastic(elastic);
						as.setMinNodes(minNodes);
						as.setDescription(description);
						as.setVersion(bwVersion);
						as.setOwner(owner);
						as.setDomainName(domainName);
						as.setConfiguration(appSpaceConfiguration);

						asc = new AppSpaceConfig();
						asc.setAgentName(agentName);
						asc.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
						asc.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);

						dataManager.addAppSpaceConfig(domainName, as, asc);
					}
				} catch (Exception e) {
					if (this.logger.isErrorEnabled()) {
						this.logger.error("Error in updating the datastore, rollback the changes to the file system ",
								e);
					}
					try {
						// Rollback removes the AppSpace from disk. If the rollback itself fails,
						// that is logged only at debug level, and the datastore error is what gets
						// returned.
						BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
						if (this.logger.isDebugEnabled()) {
							this.logger.debug("Rolled back the changes to file system successfully.");
						}
					} catch (Exception e1) {
						if (this.logger.isDebugEnabled()) {
							this.logger.debug(
									new StringBuilder("Could not roll back the changes to file system for AppSpace :")
											.append(appSpaceName).append(" in Domain :").append(domainName)
											.append(" Exception :").toString(),
									e1);
						}
					}
					status.put("status", "failed");
					status.put("message", e.getMessage());
					return status;
				}
			}

			Collection<Application> applications = null;
			try {
				AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
				builder.withDomainName(domainName).withName(appSpaceName);
				// This query has no agent filter, so every application of the AppSpace in the
				// domain is deployed onto this agent.
				applications = dataManager.getAllApplications(builder.build());
			} catch (Exception ex) {
				if (this.logger.isErrorEnabled()) {
					this.logger.error(new StringBuilder("Error in getting applications of AppSpace: ")
							.append(appSpaceName).append(" from  the datastore ").toString(), ex);
				}
				status.put("status", "failed");
				status.put("message", new StringBuilder("Error in getting applications of AppSpace [")
						.append(appSpaceName).append("] from the datastore, <CausedBy> ").append(ex.getMessage())
						.toString());

				return status;
			}
			// This starts as InSync and becomes OutOfSync as soon as any application lacks its ear
			// or fails to deploy. It is written to this agent's AppSpaceConfig after the loop.
			AppSpaceConfig.AppSpaceConfigStatus status_ = AppSpaceConfig.AppSpaceConfigStatus.InSync;
			// The loop runs over an array snapshot of the collection.
			for (Object application : applications.toArray()) {

				// The applications are declared as a collection of Application, so this cast
				// holds.
				Application application_ = (Application) application;
				String applicationName = application_.getName();
				String applicationCategory = application_.getCategory();
				String applicationVersion = application_.getVersion();
				String earFileName = application_.getEarFileName();
				String earFilePath = application_.getEarFilePath();

				File earFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);
				EarFile earFileObj = null;
				EarFileQuery q = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
						.withEarFileName(earFileName).withEarFilePath(earFilePath).build();
				// When the ear is not on the local disk, the datastore query also fetches its
				// content so it can be copied into the domain further down. Otherwise only the
				// summary is read.
				if (earFile == null) {
					q = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
							.withEarFileName(earFileName).withEarFilePath(earFilePath).withContent(true).build();
				}
				try {
					earFileObj = dataManager.getEarFileSummary(q);
				} catch (Exception e) {
					if (this.logger.isDebugEnabled()) {
						this.logger.debug(new StringBuilder("Exception while getting the ear file for [")
								.append(applicationName).append("] from datastore :").append(e.getMessage()).toString());
					}
				}
				// A missing ear marks only this application as DeployFailed and then continues
				// with the next one. If persisting that state fails, it is only logged.
				if (earFileObj == null) {
					if (this.logger.isErrorEnabled()) {
						this.logger.error(new StringBuilder("The ear file for [").append(applicationName)
								.append("] is not present in the domain [").append(domainName).append("]").toString());
					}
					status_ = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
					application_.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
					ArrayList<String> detailArray = new ArrayList<>();
					detailArray.add(new StringBuilder("Failed to deploy on [").append(agentName).append("] <CausedBy> ")
							.append("Can not find the ear [").append(earFilePath).append("/").append(earFileName)
							.append("] in the datastore or on the local file system").toString());
					application_.setDeploymentStatusDetail(detailArray);
					ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder
							.newQuery();
					builder2.withDomainName(domainName).withAppSpaceName(appSpaceName)
							.withName(application_.getName()).withCategory(applicationCategory)
							.withVersion(application_.getVersion());
					try {
						dataManager.updateApplication(builder2.build(), application_);
					} catch (Exception ex1) {
						this.logger.error(new StringBuilder("Failed to update the status of application ")
								.append(applicationName).append(" AppSpace:").append(appSpaceName).append(" Domain:")
								.append(domainName).toString(), ex1);
					}
					continue;
				}
				if (earFile == null) {
					// earFileObj was fetched with content here, because earFile was null.
					earFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFileObj);
				}
				try {
					BW6DeploymentUtil.deployApplication(domainName, appSpaceName, applicationName, applicationVersion,
							applicationCategory, earFile);

					BW6DeploymentUtil.configureApplication(application_);

					// The application may already be recorded as DeployFailed from an earlier
					// attempt. Having deployed it here, it is switched back to Deployed with an
					// empty detail list, but only if the lookups below find an AppInstance for
					// every node checked. If the AppSpace is not found, the application is treated
					// as in sync.
					if (application_.getDeploymentStatus() == Application.ApplicationDeploymentStates.DeployFailed) {
						AppSpace as = dataManager.getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
								.withDomainName(domainName).withName(appSpaceName).deepCopy(false).build());

						boolean otherAppSpaceConfigStatusInSync = true;
						if (as != null) {
							for (AppSpaceConfig asConfig : as.getAppspaceConfigs()) {
								if (!asConfig.getAgentName().equalsIgnoreCase(agentName)
										&& asConfig.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.OutOfSync) {
									Collection<ApplicationNode> appNodesOnThisAppSpaceConfig = dataManager
											.getAllAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
													.withDomainName(domainName).withName(appSpaceName)
													.withAgentName(agentName).build());

									for (ApplicationNode node : appNodesOnThisAppSpaceConfig) {
										AppInstance ai = dataManager.getAppInstance(
												AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
														.withAppId(application_.getId()).withAppNodeName(node.getName())
														.build());
										if (ai == null) {
											otherAppSpaceConfigStatusInSync = false;
										}
									}
								}
							}
						}

						if (otherAppSpaceConfigStatusInSync) {
							application_.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
							ArrayList<String> detailArray = new ArrayList<>();

							application_.setDeploymentStatusDetail(detailArray);
							try {
								dataManager.updateApplication(ApplicationQuery.ApplicationQueryBuilder.newQuery()
										.withDomainName(domainName).withAppSpaceName(appSpaceName)
										.withName(application_.getName()).withCategory(applicationCategory)
										.withVersion(application_.getVersion()).build(), application_);
							} catch (Exception ex1) {
								if (this.logger.isWarnEnabled()) {
									this.logger.warn(new StringBuilder("Failed to update the status of application ")
											.append(applicationName).append(" AppSpace:").append(appSpaceName)
											.append(" Domain:").append(domainName).toString(), ex1);
								}
							}
						}
					}
				} catch (Exception e1) {
					// After a deploy or configure failure, the application is marked DeployFailed
					// and that state is persisted. The partial deployment is then removed from
					// disk, and the loop goes on with the next application.
					application_.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
					ArrayList<String> detailArray = new ArrayList<>();
					detailArray.add(new StringBuilder("Failed to deploy on [").append(agentName).append("] <CausedBy> ")
							.append(e1.getMessage()).toString());
					application_.setDeploymentStatusDetail(detailArray);
					ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder
							.newQuery();
					builder2.withDomainName(domainName).withAppSpaceName(appSpaceName)
							.withName(application_.getName()).withCategory(applicationCategory)
							.withVersion(application_.getVersion());
					try {
						dataManager.updateApplication(builder2.build(), application_);
					} catch (Exception ex1) {
						if (this.logger.isWarnEnabled()) {
							this.logger.warn(new StringBuilder("Failed to update the status of application ")
									.append(applicationName).append(" AppSpace:").append(appSpaceName).append(" Domain:")
									.append(domainName).toString(), ex1);
						}
					}
					status_ = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
					if (this.logger.isWarnEnabled()) {
						this.logger.warn(new StringBuilder("Failed to deploy application ").append(applicationName)
								.append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName)
								.toString(), e1);
					}

					try {
						BW6DeploymentUtil.undeployApplication(domainName, appSpaceName, applicationName,
								applicationVersion, applicationCategory);
					} catch (Exception e2) {
						this.logger.warn("Could not revert deployment from file system.", e2);
					}
				}

			}

			// Failures here are only logged. The method still reports success.
			try {
				AppSpaceConfig config = dataManager
						.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
								.withName(appSpaceName).withAgentName(agentName).build());

				config.setStatus(status_);
				dataManager.updateAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
						.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build(), config);
			} catch (Exception e) {
				this.logger.error("Error in updating the AppSpaceConfig ", e);
			}

			// Success is reported even when individual applications failed. Those failures are
			// visible only in the application records and in the AppSpaceConfig status.
			status.put("status", "success");
			status.put("message",
					new StringBuilder("Registered agent to  the AppSpace [").append(appSpaceName)
							.append("] successfully").toString());

			this.logger.info(new StringBuilder("Registered agent to  the AppSpace [").append(appSpaceName)
					.append("] successfully").toString());
			return status;
		}
	}
}
