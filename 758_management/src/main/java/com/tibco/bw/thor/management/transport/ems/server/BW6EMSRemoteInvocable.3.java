package com.tibco.bw.thor.management.transport.ems.server;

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
import java.util.HashMap;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles an add or restore request for an AppSpace on this agent. It creates the AppSpace on the
 * local file system, records it in the datastore, redeploys the AppSpace's applications, and
 * reports "status" and "message" in a reply map.
 */
public class BW6EMSRemoteInvocable implements MessageListener 
{
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	/**
	 * Lock shared by every call on this instance, so file-system and datastore changes for one
	 * request never interleave with another's.
	 */
	private final Object gate = new Object();
	
	/**
     * Used to Add a AppSpace to domain.
     * 
     * @param addAppSpacePayload
     * @return HashMap
     */
    public HashMap<String, Object> addAppSpace(HashMap<String, Object> addAppSpacePayload) 
    {
	     // Every return puts "status" ("failed" or "success") and "message" here.
	     HashMap <String, Object> replyMsg = new HashMap<String, Object>();
    	 String appSpaceName = (String) addAppSpacePayload.get("appSpaceName");
    	 String domainName = (String) addAppSpacePayload.get("domainName");
    	 String agentName = (String) addAppSpacePayload.get("agentName");
    	 String bwVersion = (String) addAppSpacePayload.get("version");
    	 byte [] appSpaceConfig = (byte [])addAppSpacePayload.get("configuration");
    	 // A missing "action" means "create". Any other value takes the restore path: the flag
    	 // passed to createAppSpace is true only for "restore", while node recreation below runs
    	 // for anything that is not "create".
    	 String action = (String)(addAppSpacePayload.containsKey("action")?addAppSpacePayload.get("action"):"create");
    	 int minNodes=0;
    	 
    	 String appSpaceDescription = null;
    	 // Defaults used when the payload omits them: elastic true, minNodes 0. They are only read
    	 // for "create".
    	 boolean isAppSpaceElastic =true;
    	 String createdBy=null;
    	if ("create".equals(action)){ 
    	 if (addAppSpacePayload.get("minNodes")!=null){
    	 // These casts sit outside any try, so a non-Integer minNodes or non-Boolean elastic
    	 // throws ClassCastException before any work is done.
    	 minNodes = (Integer) addAppSpacePayload.get("minNodes");
    	 }
    	 appSpaceDescription = (String) addAppSpacePayload.get("description");
    	 if (addAppSpacePayload.get("elastic")!=null)
    		 isAppSpaceElastic = (Boolean) addAppSpacePayload.get("elastic");
    	 createdBy = (String) addAppSpacePayload.get("createdby");
    	}

		if (logger.isDebugEnabled()) {
			if ("create".equals(action))
				logger.debug("Adding AppSpace ["+appSpaceName +"] in Domain ["+domainName+"] MinNodes ["+minNodes+"] to local agent");
			else
				logger.debug("Restoring AppSpace ["+appSpaceName +"] in Domain ["+domainName+"]");
		}

		// Everything from here to the reply runs under the lock, including all file-system and
		// datastore calls.
		synchronized(gate) {

			BWAdminDataManager adm = null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception ee) {
				replyMsg.put("status", "failed");
				replyMsg.put("message", "Error while getting DataManager "+ ee.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ", ee);
				return replyMsg;
			}

			DomainConfig bwgmDomainConfig = null;
			String domainHome=null;
			try {
				// A null DomainConfig ends in the catch and leaves domainHome null, so it is
				// reported the same way as an unknown domain or agent.
				bwgmDomainConfig = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = bwgmDomainConfig.getHome();
			}catch(Exception ee) {
				if (logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",ee);
			}

			if (domainHome==null){

				replyMsg.put("status", "failed");
				replyMsg.put("message", "The domain ["+domainName+"] does not exist with the agent ["+agentName+"]");
				return replyMsg;
			}else
			{
				if (logger.isDebugEnabled())
					logger.debug("domainHome for the domain [ "+domainName+"] "+ domainHome);
			}
			//create a local AppSpace, if failed will not add to the datastore
			try {

				// Created on disk first; the datastore record is only written once this succeeds.
				BW6DomainManagementUtil.createAppSpace(appSpaceName, domainHome, domainName, agentName,null, "restore".equals(action), "enterprise");

			}catch(Exception e){

				if (logger.isErrorEnabled())
					logger.error("Error in creating the AppSpace "+ appSpaceName + " on the local file system " , e);

				replyMsg.put("status", "failed");
				replyMsg.put("message", "Error in creating the AppSpace ["
						+ appSpaceName + "] in the local file system, <CausedBy> " + e.getMessage());

				//Failed in creating appSpace folder on the local file system
				return replyMsg;
			}

			if (logger.isDebugEnabled())
				logger.debug(("restore".equals(action) ? "Restored":"Created")+" AppSpace ["+appSpaceName+"] in the domain ["+domainName+"] in the file system.");

			//Configure AppSpace
			if (appSpaceConfig != null){
				try{
					// The configuration bytes are handed over as a temporary .ini file, because
					// configureLocalAppSpace takes a path.
					Path asConfig=Files.createTempFile(domainName+"_"+appSpaceName+"_config", ".ini");
					Files.write(asConfig,appSpaceConfig);
					BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName, asConfig.toAbsolutePath().toString());

					if (asConfig != null)
					{
						try {
							// A failed delete is only logged and does not fail the request.
							Files.deleteIfExists(asConfig);
						} catch (IOException ioe) {
							logger.error("Error deleting temp file "+asConfig, ioe);
						}
					}

					if (logger.isDebugEnabled())
						logger.debug("configured AppSpace ["+appSpaceName+"] in the domain ["+domainName+"] in the file system.");

				}catch(Exception e){
					logger.error("Failed in configuring the AppSpace ["+appSpaceName+"] in the local file system ",e);
					replyMsg.put("status", "failed");
					replyMsg.put("message", "Failed in configuring the AppSpace ["
							+ appSpaceName + "] in the local file system, <CausedBy> " + e.getMessage());
					return replyMsg;
				}
			}

			AppSpace as = null;

			AppSpaceQuery asq=AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).
					withName(appSpaceName).withAgentName(agentName).build();
			Collection<ApplicationNode> appNodes = null;
			try{
				// Nodes are read for this agent only. They are used only when restoring.
				appNodes = adm.getAllAppNodes(asq);
			}catch(Exception e){
				logger.error("Failed to obtain AppNodes for AppSpace "+appSpaceName,e);
				replyMsg.put("status", "failed");
				replyMsg.put("message", e.getMessage());
				return replyMsg; 
			}
			
			if (!"create".equals(action)){
				if (logger.isDebugEnabled())
					logger.debug("Restoring the AppNodes again");
				// Restore rebuilds each node from its stored record, with the same ports, login
				// and saved config. The first failing node ends the request with "failed", and
				// nodes already rebuilt stay on disk.
				for (ApplicationNode appNode:appNodes){
					
					//add AppNodes to local
					try{
						BW6DomainManagementUtil.createAppNode(domainHome, domainName, appNode.getName(), null,
								appNode.getHttpPort(),
								appNode.getOsgiPort(),bwVersion, appSpaceName, appNode.getLogin() );
					
						byte [] configContentArray = appNode.getConfig();
						if (configContentArray!=null){

							Path nodeConfigFile=Files.createTempFile(domainName+"_"+appSpaceName+"_"+appNode.getName()+"_config", ".ini");
							Files.write(nodeConfigFile,configContentArray);

							BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName, 
									appNode.getName(), nodeConfigFile.toAbsolutePath().toString());

							if (nodeConfigFile != null)
							{ 
								try {
									Files.deleteIfExists(nodeConfigFile);
								} catch (IOException ioe) {
									logger.error("Error deleting temp file "+nodeConfigFile, ioe);
								}
							}
						}


					}catch(Exception e){

						replyMsg.put("status", "failed");
						replyMsg.put("message", "Error in creating and configuring the AppNode "
								+ appNode.getName()+" in AppSpace "+appSpaceName+" in Domain "+domainName+" in the local file system, <CausedBy> " + e.getMessage());
						
						if (logger.isErrorEnabled())
							logger.error("Error in creating and configuring the AppNode "+ appNode.getName()+" in AppSpace "+appSpaceName+" in Domain "+domainName+" in the local file system" , e);

						return replyMsg;
					}
				}
			}
				//Create AppSpace and AppSpaceConfig
				else	
				{

					AppSpaceConfig asConfig = null;
					try
					{
						asConfig = adm.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());

						// An existing AppSpaceConfig is left untouched, so repeating a create for
						// the same agent does not add a second record.
						if (asConfig==null) //the new appspace is being added, create both the AppSpace and AppSpaceConfig
						{

							as=new AppSpace();
							as.setName(appSpaceName);
							as.setElastic(isAppSpaceElastic);
							as.setMinNodes(minNodes);
							as.setDescription(appSpaceDescription);
							as.setVersion(bwVersion);
							as.setOwner(createdBy);
							as.setDomainName(domainName);
							as.setConfiguration(appSpaceConfig);

							asConfig=new AppSpaceConfig();
							asConfig.setAgentName(agentName);
							// The new config starts OutOfSync for deployment and InSync for
							// configuration. The status is rewritten after the application loop
							// below.
							asConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
							asConfig.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);

							adm.addAppSpaceConfig(domainName, as, asConfig);
						}

					}catch(Exception dsE){	

						if (logger.isErrorEnabled()) logger.error("Error in updating the datastore, rollback the changes to the file system ", dsE);
				

						try{
							// Rollback removes the AppSpace just created on disk, so disk and
							// datastore stay consistent. A failed rollback is only logged at debug
							// level.
							BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
							if (logger.isDebugEnabled()) logger.debug("Rolled back the changes to file system successfully.");

						}catch (Exception e){
							if (logger.isDebugEnabled())
								logger.debug("Could not roll back the changes to file system for AppSpace :"+appSpaceName
										+" in Domain :" + domainName +" Exception :",e);
						}
						

						replyMsg.put("status", "failed");
						replyMsg.put("message", dsE.getMessage());

						//Could not update or add the AppSpace to the DataStore
						return replyMsg;

					}
				}
			
				Collection<Application> apps = null;

				try
				{
					AppSpaceQuery.AppSpaceQueryBuilder appSpaceQueryBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
					appSpaceQueryBuilder.withDomainName(domainName);
					appSpaceQueryBuilder.withName(appSpaceName);
	
					// Applications are looked up by domain and AppSpace only, with no agent
					// filter. That covers every application deployed to the AppSpace on any agent.
					apps = adm.getAllApplications(appSpaceQueryBuilder.build());
					
				}catch(Exception dsE2){
				
					if (logger.isErrorEnabled()) logger.error("Error in getting applications of AppSpace: "+ appSpaceName + " from  the datastore " , dsE2);
					

					replyMsg.put("status", "failed");
					replyMsg.put("message", "Error in getting applications of AppSpace ["
							+ appSpaceName + "] from the datastore, <CausedBy> " + dsE2.getMessage());

					//Could not read the applications of the AppSpace from the DataStore
					return replyMsg;

				}
				
				
				// Check if the given agent has all the applications deployed or not.  
				AppSpaceConfig.AppSpaceConfigStatus agentDeploymentStatus = AppSpaceConfig.AppSpaceConfigStatus.InSync;
				// A failure for one application never aborts the loop. It marks that application
				// DeployFailed and sets the agent status to OutOfSync.
				for (Object appObject: apps.toArray()){
					Application application = (Application) appObject;

					String appName = application.getName();
					String category = application.getCategory();
					String appVersion = application.getVersion();
					String earFileName = application.getEarFileName();
					String earFilePath = application.getEarFilePath();
					

					
					// Check whether the ear file is present on the agent file system or not .
					
					EarFile earFile = null;
					File localEarFile=BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);
					EarFileQuery earFileQuery =  EarFileQuery.EarFileQueryBuilder.newQuery()
							.withDomainName(domainName)
							.withEarFileName(earFileName)
							.withEarFilePath(earFilePath).build();

					// When the EAR is not on local disk, the query also asks for content so it can
					// be copied into the domain below.
					if(localEarFile==null){
						earFileQuery = EarFileQuery.EarFileQueryBuilder.newQuery()
								.withDomainName(domainName)
								.withEarFileName(earFileName)
								.withEarFilePath(earFilePath)
								.withContent(true).build();
					}
					
					//Try to get the ear file from the data store .
					try{
					// A lookup error is only logged, and it is handled the same as a missing EAR.
					earFile = adm.getEarFileSummary(earFileQuery);
					}
					catch(Exception e)
					{
						if (logger.isDebugEnabled())
							logger.debug("Exception while getting the ear file for ["+appName+"] from datastore :"+e.getMessage());
					}
					
					//Ear file information is not present in the data store .
					if(earFile == null)
					{
						if (logger.isErrorEnabled())
							logger.error("The ear file for ["+appName+"] is not present in the domain ["+domainName+"]");

						
						//Mark the status of the appspace as out of sync.
						agentDeploymentStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
						
						// The DeployFailed status and its detail are written back to the datastore
						// so the failure is visible to others. Write errors are only logged.
						application.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
						ArrayList<String> depStatusList = new ArrayList<String>();
							depStatusList.add("Failed to deploy on ["+agentName+"] <CausedBy> " +"Can not find the ear ["+earFilePath+"/"+earFileName+"] in the datastore or on the local file system");
						application.setDeploymentStatusDetail(depStatusList);
						ApplicationQuery.ApplicationQueryBuilder appQBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
                        appQBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(application.getName()).withCategory(category).withVersion(application.getVersion());
                        try {
							adm.updateApplication(appQBuilder.build(), application);
						} catch (Exception e2) {
							logger.error("Failed to update the status of application "+ appName +" AppSpace:"+ appSpaceName+" Domain:"+domainName,e2);
						}

						//Continue to look at the next application.
						continue;
						
					}
										
						//if local file system does not have ear, then copy from datastore to the local first
						if (localEarFile == null ){
							// Only reached when the datastore returned the EAR.
							localEarFile= BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName,earFile);
						}

						//deploy locally first
						try{			
							// Deploy, then configure. If either throws, the catch below undeploys
							// to remove partial files.
							BW6DeploymentUtil.deployApplication(domainName, appSpaceName, appName, appVersion, category, localEarFile);

							//configure the application on the local file system
							BW6DeploymentUtil.configureApplication(application);
							
							//Update the application status as deployed.
							if(application.getDeploymentStatus() == Application.ApplicationDeploymentStates.DeployFailed)
							{
								AppSpace appSpace = adm.getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
						                .withDomainName(domainName).withName(appSpaceName).deepCopy(false).build());
								
								//Check whether the app has been successfully deployed on other nodes or not.
								//If it is successfully deployed on other nodes, we will see if there are any app nodes instructed to run this application.
								//If there are, means the currently running nodes did not deploy the application successfully.
								boolean isSuccessfullyDeployed = true;
								// The promotion is withheld if some other agent's config is
								// OutOfSync and a node from the query has no AppInstance for this
								// application.
								if(appSpace != null)
								{
									//This checks if the status of other nodes for this appspace is marked as out of sync or not.
									for(AppSpaceConfig asConfig1:appSpace.getAppspaceConfigs())
									{
										if(!asConfig1.getAgentName().equalsIgnoreCase(agentName))
										{
											if(asConfig1.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.OutOfSync)
											{
												Collection<ApplicationNode> appNodesOnThisAppSpaceConfig = adm.getAllAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
										                .withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
									
												//This checks whether there is an app instance for this app node on this app space config.
												for (ApplicationNode node: appNodesOnThisAppSpaceConfig)
												{
													AppInstance ai = adm.getAppInstance(AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
										                .withAppId(application.getId()).withAppNodeName(node.getName())
										                .build());
													
													if(ai == null)
														isSuccessfullyDeployed = false;
												}
											}
										}
									}
								}
									
								if(isSuccessfullyDeployed)
								{
									application.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
									ArrayList<String> depStatusList = new ArrayList<String>();
									// An empty detail list clears the earlier failure messages.
									application.setDeploymentStatusDetail(depStatusList);
									
									
									try{
										ApplicationQuery.ApplicationQueryBuilder appQBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
										appQBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(application.getName()).withCategory(category).withVersion(application.getVersion());
										adm.updateApplication(appQBuilder.build(), application);
									}catch(Exception e1){
										if (logger.isWarnEnabled())
											logger.warn("Failed to update the status of application "+ appName +" AppSpace:"+ appSpaceName+" Domain:"+domainName,e1);

									}
									
								}
								
							}

						}catch(Exception e)
						{
							//Could not deploy to the application to the local file system
							
							application.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
							ArrayList<String> depStatusList = new ArrayList<String>();
							depStatusList.add("Failed to deploy on ["+agentName+"] <CausedBy> " + e.getMessage());
							application.setDeploymentStatusDetail(depStatusList);
							
							
								ApplicationQuery.ApplicationQueryBuilder appQBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
								appQBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(application.getName()).withCategory(category).withVersion(application.getVersion());
								try {
									adm.updateApplication(appQBuilder.build(), application);
								} catch (Exception e2) {
									logger.error("Failed to update the status of application "+ appName +" AppSpace:"+ appSpaceName+" Domain:"+domainName,e2);
								}
							
								
								// One failed application is enough to leave this agent's
								// AppSpaceConfig OutOfSync.
								agentDeploymentStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;

								logger.error("Failed to deploy application "+ appName +" AppSpace:"+ appSpaceName+" Domain:"+domainName,e);
								
								// Additional catching here to remove the part of the application
								// that has been previously deployed to bwagent file system. 
								try{
									// Removes whatever deployApplication left on disk. Failure is
									// only logged.
									BW6DeploymentUtil.undeployApplication(domainName, appSpaceName, appName, appVersion, category);
								}
								catch(Exception e1)
								{
									logger.warn("Could not revert deployment from file system.", e1);
								}
								
						}
				}
				
				try
				{
					// Stores the aggregated deployment status for this agent. Errors here are
					// logged as warnings and do not change the reply.
					AppSpaceConfig asConfig1 = adm.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
							.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
					asConfig1.setStatus(agentDeploymentStatus);
					adm.updateAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build(), asConfig1);
				}
				catch(Exception e)
				{
					if (logger.isWarnEnabled())
					{
						logger.warn("Error in updating the AppSpaceConfig ", e);
					}
				}
				
			//everything done successfully, returns success to the client
			replyMsg.put("status", "success");
			// Success is returned even when applications failed to deploy. Those failures are
			// visible only through the application records and the AppSpaceConfig status.
			replyMsg.put("message", "Registered agent to  the AppSpace ["
					+ appSpaceName + "] successfully");
			logger.info("Registered agent to  the AppSpace ["
					+ appSpaceName + "] successfully");
			return replyMsg;
		}
	}
}
