/*
 * Creates or restores an AppSpace on the local agent in response to a remote request carried as a
 * tuple. It reads the request fields, finds the domain home through the data manager, builds the
 * AppSpace on disk and applies any supplied configuration. Restore then recreates this agent's
 * stored AppNodes, while create registers the AppSpace and this agent's AppSpaceConfig in the
 * datastore. Next it redeploys each stored application of the AppSpace and writes the combined
 * sync outcome into this agent's AppSpaceConfig. Each early return carries status "failed" and a
 * message, and the whole sequence runs under one per-instance lock.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6AddAppSpaceRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	/**
	 * Serializes invocations on the same instance, so two requests cannot interleave their file
	 * system and datastore steps; separate instances do not share this lock.
	 */
	private final Object gate = new Object();
	@Override
	public Tuple invoke(Space appSpaceSpace, Tuple appSpace) {
		
		// Gather all values from the tuple
		String appSpaceName =appSpace.getString("appSpaceName") ;
		String domainName = appSpace.getString("domainName") ;
		String agentName = appSpace.getString("agentName") ;
		String bwVersion = appSpace.getString("version") ;
		byte[] configuration = appSpace.getBlob("configuration") ;

		// A tuple without "action" is treated as "create". Any value other than "create" takes the
		// restore path below, but createAppSpace receives true only for exactly "restore".
		String action = appSpace.containsKey("action")? appSpace.getString("action"):"create";
		int nodes = 0;
		String description = null;
		boolean elastic = true;
		String createdby = null;
			
		// These fields are read only for create. On other actions nodes stays 0, elastic true and
		// description and createdby null, and none of them is used, because the AppSpace object is
		// built only in the create branch.
		if ("create".equals(action)) {
			nodes = appSpace.getInt("minNodes");
			description = appSpace.getString("description") ;
			elastic = appSpace.getBoolean("elastic") ;
			createdby = appSpace.getString("createdby") ;
		}
		if (logger.isDebugEnabled()) {
			if ("create".equals(action)) {
				logger.debug(new StringBuilder("Adding AppSpace [").append(appSpaceName).append("] in Domain [")
						.append(domainName).append("] MinNodes [").append(nodes).append("] to local agent").toString());
			} else {
				logger.debug(new StringBuilder("Restoring AppSpace [").append(appSpaceName).append("] in Domain [")
						.append(domainName).append("]").toString());
			}
		}
		synchronized (gate) {
			BWAdminDataManager adm = null;
			// One reply tuple is shared by every exit path; each branch fills "status" and
			// "message" before returning it.
			Tuple result = Tuple.create();
			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e2) {
				result.putString("status", "failed");
				result.putString("message", "Error while getting DataManager "+e2.getMessage());
				if(logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ",e2);
				}
				return result;
			}
			// Get the home of the domain from this agent's domain config
			String domainHome = null;
			try {
				// If the agent lookup throws, or returns null so that getHome throws, the
				// exception is only logged. domainHome stays null, and the check below then
				// answers with the "does not exist" message.
				DomainConfig  agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			}catch (Exception e1) {
				if(logger.isErrorEnabled()) {
					logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e1);
				}
			}
			
			if (domainHome == null) {
				result.putString("status", "failed");
				result.putString("message", new StringBuilder("The domain [").append(domainName).append("] does not exist with the agent [")
						.append(agentName).append("]").toString());
				return result;
			}else {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] ").append(domainHome).toString());
				}
			}
			
			//create the AppSpace in the file system
			try {
				// The boolean argument is true only when action is exactly "restore". A failure
				// here returns before anything is written to the datastore.
				BW6DomainManagementUtil.createAppSpace(appSpaceName, domainHome, domainName, agentName, null,
						"restore".equals(action), "enterprise");
			} catch (Exception e1) {
				logger.error(new StringBuilder("Error in creating the AppSpace ")
						.append(appSpaceName).append(" in the local file system ").toString(), e1);
				result.putString("status", "failed");
				result.putString("message", 
						new StringBuilder("Error in creating the AppSpace [").append(appSpaceName)
						.append("] in the local file system, <CausedBy> ").append(e1.getMessage()).toString());
				return result;
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder(("restore".equals(action)?"Restored":"Created")).append(" AppSpace [").append(appSpaceName).append("] in the domain [").append(domainName)
						.append("] in the file system.").toString());
			}
			
			// add the configuration of the AppSpace to the file system
			if (configuration != null) {
				try {
					// The configuration bytes are written to a temporary .ini file whose prefix
					// joins domain and AppSpace names, e.g. "D1" and "AS1" give "D1_AS1_config".
					// String.valueOf turns a null domain name into "null". The finally block
					// removes the file whether configuring succeeds or not, and a failed delete is
					// only logged and does not fail the request.
					Path tempFile = Files.createTempFile(new StringBuilder(String.valueOf(domainName)).append("_").append(appSpaceName).append("_config").toString(), ".ini");
					try {
						Files.write(tempFile, configuration);
						BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName,
								tempFile.toAbsolutePath().toString());
					} finally {
						if (tempFile != null) {
							try {
								Files.deleteIfExists(tempFile);
							} catch (IOException e) {
								logger.error(new StringBuilder("Error deleting temp file ").append(tempFile).toString(), e);
							}
						}
					}
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("configured AppSpace [").append(appSpaceName).append("] in the domain [").append(domainName)
								.append("] in the file system.").toString());
					}
				} catch (Exception e) {
					logger.error(new StringBuilder("Failed in configuring the AppSpace [").append(appSpaceName)
							.append("] in the local file system ").toString(), e);
					result.putString("status", "failed");
					result.putString("message", new StringBuilder("Failed in configuring the AppSpace [").append(appSpaceName)
							.append("] in the local file system, <CausedBy> ").append(e.getMessage()).toString());
					return result;
				}
			}

			//Create the AppNode artifacts in file system.
			//so, get all the nodes from the data store for the given appspace.
			Collection<ApplicationNode> appNodes;
			// The agent filter limits the result to the nodes recorded for this agent.
			AppSpaceQuery asq = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).withAgentName(agentName).build();
			try {
				appNodes = adm.getAllAppNodes(asq);
			} catch (Exception e1) {
				logger.error(
						new StringBuilder("Failed to obtain AppNodes for AppSpace ").append(appSpaceName).toString(), e1);
				result.putString("status", "failed");
				result.putString("message", e1.getMessage());
				return result;
			}

			// Restore path: the AppNodes stored for this agent are rebuilt on disk. Nothing is
			// added to the datastore here.
			if (!"create".equals(action)) {
				
				if (logger.isDebugEnabled()) {
					logger.debug("Restoring the AppNodes again");
				}
				for (ApplicationNode appNode : appNodes) {
					try { 
						
						// The node is created before its stored configuration is checked, so a
						// node without configuration is still created and only the configure step
						// is skipped. The first node that fails ends the request, and nodes
						// already created stay on disk.
						BW6DomainManagementUtil.createAppNode(domainHome, domainName, appNode.getName(), null,
								appNode.getHttpPort(), appNode.getOsgiPort(), bwVersion,
								appSpaceName, appNode.getLogin());
												
						byte[] configData = appNode.getConfig();
						if (configData==null) {
							continue;
						}
						// Same temp-file pattern as for the AppSpace configuration, with the node
						// name added, e.g. "D1_AS1_N1_config".
						Path tempFile = Files.createTempFile(new StringBuilder(String.valueOf(domainName)).append("_").append(appSpaceName).append("_").append(appNode.getName()).append("_config").toString(), ".ini");
						try {
							Files.write(tempFile, configData);
							
							//Apply the stored configuration to the node
							BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName,
									appNode.getName(), tempFile.toAbsolutePath().toString());
						} finally {
							if (tempFile != null) {
								try {
									Files.deleteIfExists(tempFile);
								} catch (IOException e) {
									logger.error(new StringBuilder("Error deleting temp file ").append(tempFile).toString(), e);
								}
							}
						}


					} catch (Exception e) {
						result.putString("status", "failed");
						result.putString("message", 
								new StringBuilder("Error in creating and configuring the AppNode ").append(appNode.getName())
										.append(" in AppSpace ").append(appSpaceName).append(" in Domain ")
										.append(domainName).append(" in the local file system, <CausedBy> ").append(e.getMessage()).toString());
						if(logger.isErrorEnabled()) {
							logger.error(new StringBuilder("Error in creating and configuring the AppNode ").append(appNode.getName())
									.append(" in AppSpace ").append(appSpaceName).append(" in Domain ")
									.append(domainName).append(" in the local file system").toString(), e);
						}
						return result;
					}
				}
			} else {
				//If "create" add the appspaceconfig 
				AppSpace newAppSpace = null;
				AppSpaceConfig config = null;
				try {
					AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
					builder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
					// If a config for this agent already exists, nothing is added and the request
					// goes on to deploy the applications.
					config = adm.getAppSpaceConfig(builder.build());
					
					//if no appspace config exists yet for this agent, add both appspace and appspaceconfig
					if (config == null) {
						newAppSpace = new AppSpace();
						newAppSpace.setName(appSpaceName);
						newAppSpace.setElastic(elastic);
						newAppSpace.setMinNodes(nodes);
						newAppSpace.setDescription(description);
						newAppSpace.setVersion(bwVersion);
						newAppSpace.setOwner(createdby);
						newAppSpace.setDomainName(domainName);
						newAppSpace.setConfiguration(configuration);

						config = new AppSpaceConfig();
						config.setAgentName(agentName);
						// The runtime status starts OutOfSync; the step at the end overwrites it
						// with the outcome of the application deployments.
						config.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
						config.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);

						adm.addAppSpaceConfig(domainName, newAppSpace, config);
					}
				} catch (Exception e1) {
					if(logger.isErrorEnabled()) {
						logger.error("Error in updating the datastore, rollback the changes to the file system ", e1);
					}
					//try to roll back the entry in the file system.
					try {
						// A datastore failure removes the AppSpace just created on disk, so disk
						// and datastore do not disagree. A failed rollback is logged only at debug
						// level and the reply still carries the original error.
						BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
						if(logger.isDebugEnabled()) {
							logger.debug("Rolled back the changes to file system successfully.");
						}
					} catch (Exception ex) {
						if(logger.isDebugEnabled()) {
							logger.debug(new StringBuilder("Could not roll back the changes to file system for AppSpace :")
									.append(appSpaceName).append(" in Domain :").append(domainName).append(" Exception :").toString(),ex);
						}						
					}
					result.putString("status", "failed");
					result.putString("message", e1.getMessage());
					return result;
				}
			}

			String category;
			Collection<Application> applications = null;
			try {
				AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
				// No agent filter here, because applications belong to the AppSpace as a whole
				// rather than to one agent.
				builder.withDomainName(domainName).withName(appSpaceName);
				applications = adm.getAllApplications(builder.build());
			} catch (Exception e) {
				if(logger.isErrorEnabled()) {
					logger.error(new StringBuilder("Error in getting applications of AppSpace: ").append(appSpaceName)
							.append(" from  the datastore ").toString(), e);
				}
				result.putString("status", "failed");
				result.putString("message", new StringBuilder("Error in getting applications of AppSpace [").append(appSpaceName)
						.append("] from the datastore, <CausedBy> ").append(e.getMessage()).toString());
				return result;
			}

			// Starts InSync and turns OutOfSync at the first application whose ear is missing or
			// whose deployment fails; it never turns back. With three applications where only the
			// second fails, the final value is OutOfSync.
			AppSpaceConfig.AppSpaceConfigStatus appSpaceConfigStatus = AppSpaceConfig.AppSpaceConfigStatus.InSync;
			for (Application application : applications) {

				String appName = application.getName();
				category = application.getCategory();
				String appVersion = application.getVersion();

				String earFileName = application.getEarFileName();
				String earFilePath = application.getEarFilePath();
				// A null result means no local copy of the ear; in that case the query below also
				// asks for the ear content.
				File localEarFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);

				EarFile earFile = null;
				
				EarFileQuery.EarFileQueryBuilder builder = EarFileQuery.EarFileQueryBuilder.newQuery();
				builder.withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath);
				EarFileQuery query = builder.build();
				// without a local copy, the ear content has to be fetched from the datastore
				if (localEarFile==null) {
					// The content is needed so that copyEarFileToDomain can write the ear into the
					// domain when no local copy exists.
					query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
							.withEarFileName(earFileName).withEarFilePath(earFilePath).withContent(true).build();
				}
				try {
					// A failed lookup is logged only at debug level and then handled exactly like
					// a missing ear.
					earFile = adm.getEarFileSummary(query);
				}catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("Exception while getting the ear file for [").append(appName).append("] from datastore :").append(e.getMessage()).toString());
					}
				}

				if (earFile==null) {
					if (logger.isErrorEnabled()) {
						logger.error(new StringBuilder("The ear file for [").append(appName).append("] is not present in the domain [")
								.append(domainName).append("]").toString());
					}

					// A missing ear marks the application DeployFailed with a detail naming this
					// agent and the ear path, saves it, and moves on to the next application. A
					// failed save is only logged.
					appSpaceConfigStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
					// Update the status of application to "DeployFailed"
					application.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
					ArrayList<String> details = new ArrayList<>();
					details.add(new StringBuilder("Failed to deploy on [").append(agentName).append("] <CausedBy> ")
					.append("Can not find the ear [").append(earFilePath).append("/").append(earFileName)
					.append("] in the datastore or on the local file system").toString());
					application.setDeploymentStatusDetail(details);
					try {
						ApplicationQuery.ApplicationQueryBuilder appQueryBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
						appQueryBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName)
								.withName(application.getName()).withCategory(category).withVersion(application.getVersion());
						adm.updateApplication(appQueryBuilder.build(), application);
					} catch (Exception e1) {
						logger.error(new StringBuilder("Failed to update the status of application ").append(appName)
								.append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString(),
								e1);
					}
					continue;
				}

				if (localEarFile==null) {
					localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
				}

				// Deploy the application, then configure it again.
				try {
					
					// Deployment and configuration run in order. Any exception from them, or from
					// the datastore calls in the status check below, goes to the catch block that
					// marks the application DeployFailed and undeploys it.
					BW6DeploymentUtil.deployApplication(domainName, appSpaceName, appName, appVersion, category, localEarFile);
					BW6DeploymentUtil.configureApplication(application);

					// If the application was previously DeployFailed, check whether the app nodes
					// queried for the other agents' "OutOfSync" appspace configs all have an app instance
					
					if (Application.ApplicationDeploymentStates.DeployFailed == application.getDeploymentStatus()) {
						AppSpaceQuery.AppSpaceQueryBuilder builder1 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
						builder1.withDomainName(domainName);
						builder1.withName(appSpaceName);
						boolean isConfigStatusOtherAppSpaceInSyncStatus = true;
						AppSpace existingAppSpace = adm.getAppSpace(builder1.deepCopy(false).build());
						if (existingAppSpace != null) {
							for (AppSpaceConfig thisConfig : existingAppSpace.getAppspaceConfigs()) {
								// Agent names are compared without regard to case.
								if (!thisConfig.getAgentName().equalsIgnoreCase(agentName)
										&& (thisConfig.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.OutOfSync)) {
									AppSpaceQuery.AppSpaceQueryBuilder builder2 = AppSpaceQuery.AppSpaceQueryBuilder
											.newQuery();
									builder2.withDomainName(domainName);
									builder2.withName(appSpaceName);
									builder2.withAgentName(thisConfig.getAgentName());
									Collection<ApplicationNode> appNodesOnThisAppSpaceConfig = adm.getAllAppNodes(builder2.build());
									for (ApplicationNode node : appNodesOnThisAppSpaceConfig) {
										AppInstanceQuery.AppInstanceQueryBuilder builder3 = AppInstanceQuery.AppInstanceQueryBuilder
												.newQuery();
										builder3.withAppId(application.getId());
										builder3.withAppNodeName(node.getName());
										AppInstance ai = adm.getAppInstance(builder3.build());
										// One missing instance is enough to keep the application
										// DeployFailed; the loop keeps going but cannot set the
										// flag back to true.
										if (ai == null) { // Means not present. So mark
											// isConfigStatusOtherAppSpaceInSyncStatus as false
											isConfigStatusOtherAppSpaceInSyncStatus = false;
										}
									}
								}
							}
						}
						// If others are "InSync" then mark the application as Deployed
						// and update it in the datastore.
						if (isConfigStatusOtherAppSpaceInSyncStatus) {
							application.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
							ArrayList<String> details = new ArrayList<>();
							// An empty detail list replaces the earlier failure details.
							application.setDeploymentStatusDetail(details);
							try {
								ApplicationQuery.ApplicationQueryBuilder appQueryBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
								appQueryBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName)
								.withName(application.getName()).withCategory(category).withVersion(application.getVersion());
								adm.updateApplication(appQueryBuilder.build(), application);
							} catch (Exception e1) {
								logger.error(new StringBuilder("Failed to update the status of application ").append(appName)
										.append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName)
										.toString(), e1);
							}
						}
					}
				} catch (Exception e1) {

					// Deployment failure: the application is saved as DeployFailed with the
					// exception message, the AppSpace outcome becomes OutOfSync, and any artifacts
					// are undeployed. The loop then continues with the next application.
					application.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
					ArrayList<String> details = new ArrayList<>();
					details.add(new StringBuilder("Failed to deploy on [").append(agentName).append("] <CausedBy> ")
					.append(e1.getMessage()).toString());
					application.setDeploymentStatusDetail(details);


					ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
					builder2.withDomainName(domainName).withAppSpaceName(appSpaceName)
					.withName(application.getName()).withCategory(category).withVersion(application.getVersion());
					try {
						// A failed save is only logged as a warning, so the undeploy step below
						// still runs.
						adm.updateApplication(builder2.build(), application);
					} catch (Exception e2) {
						if(logger.isWarnEnabled()){
							logger.warn(new StringBuilder("Failed to update the status of application ").append(appName)
									.append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName)
									.toString(), e2);
						}
					}

					appSpaceConfigStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;

					//remove the deployment artifacts for this application
					if(logger.isWarnEnabled()){
						logger.warn(new StringBuilder("Failed to deploy application ").append(appName)
								.append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName)
								.toString(), e1);
					}
					try { 
						// A failed undeploy is only logged and does not stop the remaining
						// applications.
						BW6DeploymentUtil.undeployApplication(domainName, appSpaceName, appName, appVersion, category);
					} catch (Exception ex) {
						logger.error("Could not revert deployment from file system.",ex);
					}


				}
			}

			// Store the resulting sync status in this agent's appspace config
			try {
				AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
				builder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
				// This agent's config is read back, given the combined status and stored. If the
				// lookup returns null, setStatus throws and the exception is only logged; the
				// reply still reports success.
				AppSpaceConfig config = adm.getAppSpaceConfig(builder.build());
				config.setStatus(appSpaceConfigStatus);
				AppSpaceQuery.AppSpaceQueryBuilder builder2 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
				builder2.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
				adm.updateAppSpaceConfig(builder2.build(), config);
			} catch (Exception e1) {
				logger.error("Error in updating the AppSpaceConfig ", e1);
			}			
			// Success is returned even when some applications failed; those failures are recorded
			// only on each application and in the AppSpaceConfig status.
			result.putString("status", "success");
			result.putString("message", new StringBuilder("Registered agent to the AppSpace [").append(appSpaceName).append("]").toString());
			if (logger.isInfoEnabled()) {
				logger.info(new StringBuilder("Registered agent to the AppSpace [").append(appSpaceName).append("]").toString());
			}
			return result;			
		}
	}
}
