package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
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
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Agent side utilities. addAppSpace adds an AppSpace on the local agent: it creates
 * or restores the AppSpace on the file system, applies its configuration, restores
 * its AppNodes and deploys its applications.
 */
public class BW6AgentUtil {

    private final static Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());
    private static final Object gate = new Object();
	
	public static HashMap<String, Object> addAppSpace(HashMap<String, Object> requestMessage) {
		// All calls share one static lock, so only one AppSpace is added or restored at a time in
		// this JVM. The file-system work and the datastore updates of two requests therefore never
		// interleave.
		synchronized (gate) {
			String appSpaceName = (String) requestMessage.get("appSpaceName");
	    	String domainName = (String) requestMessage.get("domainName");
	    	String agentName = (String) requestMessage.get("agentName");
	    	String bwVersion = (String) requestMessage.get("version");
	    	byte[] configuration = (byte[]) requestMessage.get("configuration");
	    	
	    	
	    	HashMap<String, Object> replyProperties = new HashMap<String, Object>();
	    	
	    	// A missing action means "create". Only a create reads minNodes, description, elastic
	    	// and createdby. Any other action keeps the defaults 0, null, true and null, which are
	    	// used only when building a new AppSpace.
	    	final String action = (String) (requestMessage.containsKey("action") ? requestMessage.get("action") : "create");
	    	int nodes = 0;
	    	String description = null;
	    	boolean elastic = true;
	    	String createdby = null;
	    	
	    	if ("create".equals(action)) {
	    		if(requestMessage.get("minNodes") != null){
		    		// The value must be an Integer, and elastic below must be a Boolean. Another
		    		// type throws ClassCastException before any try block.
		    		nodes = (Integer)requestMessage.get("minNodes");
		    	}
		    	description = (String) requestMessage.get("description");
		    	if(requestMessage.get("elastic") != null){
		    		elastic = (Boolean)requestMessage.get("elastic");
		    	}
		    	createdby = (String) requestMessage.get("createdby");
	    	}
	    	
	    	if (logger.isDebugEnabled()) {
	    		if ("create".equals(action)) {
	    			logger.debug(new StringBuilder().append("Adding AppSpace [").append(appSpaceName)
	    					.append("] in Domain [").append(domainName).append("] MinNodes [").append(nodes)
	    					.append("] to local agent").toString());
	    		} else
	    			logger.debug(new StringBuilder().append("Restoring AppSpace [").append(appSpaceName)
	    					.append("] in Domain [").append(domainName).append("]").toString());
	    	}
	    	
	    	BWAdminDataManager adm = null;
	    	try {
	    		// Each failure before the applications step returns at once with "status" set to
	    		// "failed" and a "message".
	    		adm = BWAdminDataManagerFactory.getInstance();
	    	} catch (Exception e1) {
	    		replyProperties.put("status", "failed");
	    		replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
	    		if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
	    		return replyProperties;
			}
	    	
			DomainConfig agent = null;
			String domainHome = null;

			// An unknown domain or agent, or an error in the lookup, leaves domainHome null. That
			// is reported by the single check below.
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
				replyProperties.put("message", new StringBuilder().append("The domain [").append(domainName)
						.append("] does not exist with the agent [").append(agentName).append("]").toString());
				return replyProperties;
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] ")
						.append(domainHome).toString());
			}
			
	    	// The restore flag is passed only for the action "restore".
	    	try {
				BW6DomainManagementUtil.createAppSpace(appSpaceName, domainHome, domainName, agentName, null,
						"restore".equals(action), "enterprise");
			} catch (Exception e1) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in creating the AppSpace ").append(appSpaceName)
							.append(" on the local file system ").toString(), e1);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Error in creating the AppSpace [").append(appSpaceName)
								.append("] in the local file system, <CausedBy> ").append(e1.getMessage()).toString());
				return replyProperties;
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug(
						new StringBuilder().append("restore".equals(action) ? "Restored" : "Created")
								.append(" AppSpace [").append(appSpaceName).append("] in the domain [")
								.append(domainName).append("] in the file system.").toString());
			}


	    	// configureLocalAppSpace takes a file path, so the configuration bytes go to a temp
	    	// .ini file that is deleted once configuring returns. Without a configuration this
	    	// step is skipped.
	    	if (configuration != null) {
				try {
					Path tempFile = Files.createTempFile(new StringBuilder(String.valueOf(domainName)).append("_").append(appSpaceName)
							.append("_config").toString(), ".ini");
					Files.write(tempFile, configuration);
					BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName,
							tempFile.toAbsolutePath().toString());
					if (tempFile != null) {
						try {
							Files.deleteIfExists(tempFile);
						} catch (IOException ioe) {
							logger.error(new StringBuilder().append("Error deleting temp file ").append(tempFile)
									.toString(), ioe);
						}
					 }
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder().append("configured AppSpace [").append(appSpaceName)
								.append("] in the domain [").append(domainName).append("] in the file system.")
								.toString());
					}

				} catch (Exception e) {
					logger.error(new StringBuilder().append("Failed in configuring the AppSpace [").append(appSpaceName)
							.append("] in the local file system ").toString(), e);
					replyProperties.put("status", "failed");
					replyProperties.put("message", new StringBuilder().append("Failed in configuring the AppSpace [")
							.append(appSpaceName).append("] in the local file system, <CausedBy> ")
							.append(e.getMessage()).toString());
					return replyProperties;
				}
			}
			
		
			
			// get all appnodes once
			Collection<ApplicationNode> appNodes;
			 // The nodes are read once for this AppSpace and agent. Only the non-create branch
			 // iterates them.
			 AppSpaceQuery asq = com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build();
			try {
				appNodes = adm.getAllAppNodes(asq);
			} catch (Exception e) {
				logger.error(new StringBuilder().append("Failed to obtain AppNodes for AppSpace ").append(appSpaceName).toString(), e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			// Any action other than "create" takes this path, but createAppSpace above got the
			// restore flag only for the exact value "restore". Each AppNode recorded in the
			// datastore is recreated, with its stored config if it has one. The first node that
			// fails ends the request with "failed", and nodes created before it stay in place.
			if(!"create".equals(action)){ // in the restore phase, so need to create all the app nodes
				if (logger.isDebugEnabled()) {
        			logger.debug("Restoring the AppNodes again");
				}
				for (ApplicationNode appNode : appNodes) {
                     try {
						BW6DomainManagementUtil.createAppNode(domainHome, domainName, appNode.getName(), null, appNode.getHttpPort(),
																appNode.getOsgiPort(), bwVersion, appSpaceName, appNode.getLogin());
						// Nodes without stored config are created but not configured.
						byte[] configData = appNode.getConfig();
						if (configData != null) {
							 Path tempFile = Files.createTempFile(
									new StringBuilder(String.valueOf(domainName)).append("_").append(appSpaceName).append("_")
											.append(appNode.getName()).append("_config").toString(),
									".ini");
							Files.write(tempFile, configData);

							BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName,
									appNode.getName(), tempFile.toAbsolutePath().toString());
							if (tempFile != null) {
								try {
									Files.deleteIfExists(tempFile);
								} catch (IOException ioe) {
									logger.error(new StringBuilder().append("Error deleting temp file ").append(tempFile)
											.toString(), ioe);
								}
							}						}

                     } catch (Exception e) {
							replyProperties.put("status", "failed");
							replyProperties.put("message", new StringBuilder().append("Error in creating and configuring the AppNode ").append(appNode.getName())
									.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
									.append(" in the local file system, <CausedBy> ").append(e.getMessage()).toString());
							if (logger.isErrorEnabled()) {
								logger.error(new StringBuilder().append("Error in creating and configuring the AppNode ").append(appNode.getName())
										.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
										.append(" in the local file system").toString(), e);
							}
							return replyProperties;
                     }
				} // end of for loop
			} else { // create action
				AppSpace newAppSpace = null;
				AppSpaceConfig config = null;
				try {
				 config = adm.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
				// A config that already exists for this agent is left unchanged, so repeating a
				// create does not add a second datastore record. The new config starts OutOfSync
				// and is given its final status after the applications are deployed.
				if(config == null){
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
					config.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
					config.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);
					adm.addAppSpaceConfig(domainName, newAppSpace, config);
				}
				} catch (Exception e1) {
					if (logger.isErrorEnabled()) {
						logger.error("Error in updating the datastore, rollback the changes to the file system ", e1);
					}
					try {
						// The AppSpace was created on the file system before this datastore write,
						// so it is deleted again to keep both sides consistent. A failed rollback
						// is logged only at debug level, and the reply still carries the original
						// datastore error.
						BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
						if (logger.isDebugEnabled()) {
		        			logger.debug("Rolled back the changes to file system successfully.");
						}
					} catch(Exception e) {
						if (logger.isDebugEnabled()) {
		        			logger.debug(new StringBuilder().append("Could not roll back the changes to file system for AppSpace :").append(appSpaceName).append(" in Domain :").append(domainName).append(" Exception :").toString(),e);
						}
						
					}
					replyProperties.put("status", "failed");
					replyProperties.put("message", e1.getMessage());
					return replyProperties;
				}
			}
			
			// get the applications from the datastore; an ear file missing on the local file system is copied from the datastore
			Collection<Application> applications = null;
			// The query has no agent name, so every application of the AppSpace in the domain is
			// deployed on this agent.
			try {
				AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
				builder.withDomainName(domainName).withName(appSpaceName);
				applications = adm.getAllApplications(builder.build());
			} catch (Exception e1) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting applications of AppSpace: ").append(appSpaceName).append(" from  the datastore ").toString(), e1);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", new StringBuilder().append("Error in getting applications of AppSpace [").append(appSpaceName).append("] from the datastore, <CausedBy> ").append(e1.getMessage()).toString());
				return replyProperties;	
			}
			
			// This starts InSync and becomes OutOfSync once any ear file is missing or any
			// deployment throws.
			AppSpaceConfig.AppSpaceConfigStatus appSpaceConfigStatus = AppSpaceConfig.AppSpaceConfigStatus.InSync;
			for (Object app :applications.toArray()) {
				Application application = (Application) app;
				String appName=application.getName();
				String category=application.getCategory();
				String appVersion=application.getVersion();
				String earFileName = application.getEarFileName();
				String earFilePath = application.getEarFilePath();
				
				File localEarFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);
		
				
				EarFile earFile = null;
				EarFileQuery query = com.tibco.bw.thor.management.data.query.EarFileQuery.EarFileQueryBuilder.newQuery()
						.withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath).build();
		
				// Ear content is fetched only when the file is missing locally. Otherwise the
				// summary without content is enough to confirm that the ear exists.
				if (localEarFile == null) { // if the earfile does not exist in the file system
					query = com.tibco.bw.thor.management.data.query.EarFileQuery.EarFileQueryBuilder.newQuery()
							.withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath)
							.withContent(true).build();
				}
		
				try {
					earFile = adm.getEarFileSummary(query);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
				    	logger.debug(new StringBuilder().append("Exception while getting the ear file for [").append(appName).append("] from datastore :").append(e.getMessage()).toString());
					}
				}
				
				// Null means the ear is absent from the datastore, or the lookup threw and was
				// logged only at debug level. The application is marked DeployFailed and saved,
				// and the loop moves on to the next application.
				if (earFile == null) {
		    		if (logger.isErrorEnabled()) {
						logger.error(new StringBuilder().append("The ear file for [").append(appName).append("] is not present in the domain [").append(domainName).append("]").toString());
					}

					appSpaceConfigStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
		    		application.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
					ArrayList<String> details = new ArrayList<String>();
		    		details.add(
			      			new StringBuilder().append("Failed to deploy on [").append(agentName).append("] <CausedBy> ").append("Can not find the ear [")
			      					.append(earFilePath).append("/").append(earFileName).append("] in the datastore or on the local file system").toString());
		    	    application.setDeploymentStatusDetail(details);
		    	    ApplicationQuery.ApplicationQueryBuilder appQueryBuilder = com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder.newQuery();
		    	    appQueryBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(application.getName()).withCategory(category).withVersion(application.getVersion());
		    	    try {
				    	adm.updateApplication(appQueryBuilder.build(), application);
				    } catch (Exception e1) {
				    	logger.error(new StringBuilder().append("Failed to update the status of application ")
								.append(appName).append(" AppSpace:") .append(appSpaceName).append(" Domain:")
								.append(domainName).toString(), e1);
		    	    }
				} else {
					if (localEarFile == null) {
						// Writes the ear content fetched above into the domain, so the deploy
						// below has a local file.
						localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
					}
					try {
						BW6DeploymentUtil.deployApplication(domainName, appSpaceName, appName, appVersion, category, localEarFile);
						BW6DeploymentUtil.configureApplication(application);
                     
						// This runs when deploy and configure returned normally but
						// configureApplication left the status at DeployFailed. The application is
						// switched back to Deployed unless another agent's config is OutOfSync and
						// one of the AppNodes returned for this AppSpace and agent has no
						// AppInstance of this application.
						if (application.getDeploymentStatus() == Application.ApplicationDeploymentStates.DeployFailed) {
							// just configuration failed, check if other AppSpaceConfigs contain an appnode, if any they don't contain OutOfSync status
							AppSpace currentAppSpace = adm.getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).deepCopy(false).build());
							boolean otherAppSpaceConfigStatusInSync = true;
							if (currentAppSpace != null) {
								for (AppSpaceConfig asConfig : currentAppSpace.getAppspaceConfigs()) {
									// if any other config is OutOfSync refer to the AppInstance table for the nodes
									if (!asConfig.getAgentName().equalsIgnoreCase(agentName) && 
															asConfig.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.OutOfSync) {
										// lets see if we have any node that was successfully deployed for this application
										Collection<ApplicationNode> appNodesOnThisAppSpaceConfig = adm.getAllAppNodes(
												AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName)
												.withAgentName(agentName).build());
										for (ApplicationNode node : appNodesOnThisAppSpaceConfig) {
											AppInstance ai  = adm.getAppInstance(AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(node.getName()).build());
											if (ai == null) {
												// this was a failed node, therefore the OutOfSync status is okay
												otherAppSpaceConfigStatusInSync = false;
											}
										}
									}
								}
							}
							// No other agent's failure applies, so the stale DeployFailed status
							// and its details are cleared in the datastore.
							if (otherAppSpaceConfigStatusInSync) {
								application.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
								ArrayList<String> details = new ArrayList<String>();
								application.setDeploymentStatusDetail(details);
								try {
									adm.updateApplication(
											ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName)
													.withName(application.getName()).withCategory(category).withVersion(application.getVersion()).build(),
											application);
								} catch (Exception e1) {
									logger.error(new StringBuilder().append("Failed to update the status of application ")
											.append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:")
											.append(domainName).toString(), e1);
								}

							}
						}

                     } catch (Exception e) {
                     	// The failure is saved on the application, and the partial deployment is
                     	// then undeployed from the file system. An error in that undeploy is only
                     	// logged.
                     	application.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
    					ArrayList<String> details = new ArrayList<String>();
                     	details.add(
                      			new StringBuilder().append("Failed to deploy on [").append(agentName)
                      			.append("] <CausedBy> ").append(e.getMessage()).toString());
                     	application.setDeploymentStatusDetail(details);
    					ApplicationQuery.ApplicationQueryBuilder appQueryBuilder = com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder.newQuery();
    					appQueryBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(application.getName()).withCategory(category).withVersion(application.getVersion());
                     	try {
    						adm.updateApplication(appQueryBuilder.build(), application);
    					} catch (Exception e1) {
    						logger.error(new StringBuilder().append("Failed to update the status of application ")
    								.append(appName).append(" AppSpace:") .append(appSpaceName).append(" Domain:")
    								.append(domainName).toString(), e1);
    					}
    					appSpaceConfigStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
                		logger.error(new StringBuilder().append("Failed to deploy application ")
								.append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:")
								.append(domainName).toString(), e);
                		try {
                			BW6DeploymentUtil.undeployApplication(domainName, appSpaceName, appName, appVersion, category);
						} catch(Exception e1){
							logger.error("Could not revert deployment from file system.", e1); // can't do much about this
						}
                     }
				}
			}
			
			// The status collected over all applications is written even if some applications
			// failed. An error here, including a missing config, is only logged and does not
			// change the success reply.
			try {
				AppSpaceConfig config = adm.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
				config.setStatus(appSpaceConfigStatus);
				adm.updateAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build(), config);
			} catch (Exception e) {
				logger.error("Error in updating the AppSpaceConfig ", e);
			}
			// The reply is "success" even when individual applications failed. Those failures are
			// recorded on each Application and in the AppSpaceConfig status, not in this reply.
			replyProperties.put("status", "success");
			replyProperties.put("message", new StringBuilder().append("Registered agent to  the AppSpace [")
									.append(appSpaceName).append("] successfully").toString());
			logger.info(new StringBuilder().append("Registered agent to  the AppSpace [")
									.append(appSpaceName).append("] successfully").toString());
			return replyProperties;
    	}
		
		
	}

}
