package com.tibco.bw.thor.management.transport.ftl.server;

import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.spi.ApplicationNotFoundException;
import com.tibco.ftl.SubscriberListener;
import com.tibco.neo.exception.ContainingException;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6FTLRemoteInvocable implements SubscriberListener {
	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

	private HashMap<String, Object> deployApplication(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appVersion = (String)requestMessage.get("appVersion");
        String earFileName = (String)requestMessage.get("earFileName");
        String earFilePath = (String)requestMessage.get("earFilePath");
        String earVersion = (String)requestMessage.get("earVersion");
        int requestTimeout = 60000;
        try {
		    requestTimeout = (int)requestMessage.get("bw.agent.technology.requestTimeout");
        } catch (NumberFormatException ne) {
        	replyProperties.put("status", "failed");
        	replyProperties.put("message", BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR + ne.getMessage());
        	return replyProperties;
        }

        boolean autoStart = false;
		if(requestMessage.get("startOnDeploy") != null) {
			autoStart = (boolean)requestMessage.get("startOnDeploy");
        }
        String agentName = (String)requestMessage.get("agentName");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("DeployApp  AppSpace:").append(appSpaceName).
					append(" Domain:").append(domainName).
					append(" Application:").append(appName).
					append(" Category :").append(category).toString());
		}
        BWAdminDataManager adm;	
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to get the DataManager ",e1);
			}
			replyProperties.put("status", "failed");
        	replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
        	return replyProperties;
		}
		String domainHome = null;
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch(Exception e) {
			if(logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}
		}
		if(domainHome == null) {
			replyProperties.put("status", "failed");
        	replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
        	return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
		builder2 = builder2.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion);
		ApplicationQuery applicationQuery = builder2.build();
		Application application = null;

		try {
			application = adm.getApplication(applicationQuery);
			if (application == null) {
				throw new Exception("Application not found");
			}
		} catch (Exception ex) {
			replyProperties.put("status", "failed");
        	replyProperties.put("message", new StringBuilder("Cound not read Application from datastore, ").append(ex.getMessage()).toString());
        	return replyProperties;
		}



		/*
		 * Check if the ear file is present on the domain
		 */
		File localEarFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);
		EarFile earFile = null;
		EarFileQuery.EarFileQueryBuilder query1 = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath);
		EarFileQuery query = query1.build();
		if(localEarFile == null) {
			query.setContent(true);
		}
		try {
			earFile = adm.getEarFileSummary(query);
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Exception while getting the ear file for [").append(appName).append("][").append(earVersion)
					.append("] from datastore :").append(e.getMessage())
					.toString());
			return replyProperties;
		}
		if(earFile == null) {
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("The ear file for [").append(appName).append("][").append(earVersion).append("] is not present in the domain [")
						.append(domainName).append("]").toString());
			}		
		}
		if (localEarFile == null) {
			localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
		}
		/*
		 * Deploy the Application
		 */
		Collection<ApplicationNode> appNodes = null;
		try {
			appNodes = adm.getAllAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("deploy.status", "failed");
			replyProperties.put("message", new StringBuilder("Failed to deploy application on agent [").append(agentName).append("], <CausedBy> ").append(e1.getMessage()).toString());
			logger.error(new StringBuilder("Failed to deploy application [").append(appName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]").toString(),e1);
			return replyProperties;
		}
		try {
			BW6DeploymentUtil.deployApplication(domainName,appSpaceName,appName,appVersion,category,localEarFile);
			replyProperties.put("deploy.status", "success");
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("deploy.status", "failed");
			replyProperties.put("message", new StringBuilder("Failed to deploy application on agent [").append(agentName).append("], <CausedBy> ").append(e.getMessage()).toString());
			if(logger.isErrorEnabled()){
				logger.error(new StringBuilder("Failed to deploy application ").append(appName).
						append(" AppSpace:").append(appSpaceName).
						append(" Domain:").append(domainName).toString(),e);
	    	}
			try {
				BW6DeploymentUtil.undeployApplication(domainName,appSpaceName,appName,appVersion,category);
			} catch(Exception ex) {
				logger.error("Error in reverting deployment from file system.", ex);
			}
			return replyProperties;
		}
		try { 
			BW6DeploymentUtil.configureApplication(application);
			replyProperties.put("deploy.status", "success");
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("deploy.status", "failed");
			replyProperties.put("message", new StringBuilder("Failed to configure application on agent [").append(agentName).append("], <CausedBy> ").append(e.getMessage()).toString());
			if(logger.isErrorEnabled()){
				logger.error(new StringBuilder("Failed to deploy configure ").append(appName).
						append(" AppSpace:").append(appSpaceName).
						append(" Domain:").append(domainName).toString(),e);
	    	}
			try {
				BW6DeploymentUtil.undeployApplication(domainName,appSpaceName,appName,appVersion,category);
			} catch(Exception ex) {
				logger.warn("Error in reverting deployment from file system.", ex);
			}
			return replyProperties;
		}
		/*
		 * Application is deployed successfully
		 */
		for(ApplicationNode appNode : appNodes){
			AppInstanceQuery.AppInstanceQueryBuilder querybuilder= AppInstanceQuery.AppInstanceQueryBuilder.newQuery();
			querybuilder = querybuilder.withAppNodeName(appNode.getName()).withAppId(application.getId());
			AppInstanceQuery iquery = querybuilder.build();
			AppInstance appInstance = null;
			try {
				appInstance = adm.getAppInstance(iquery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()){
					logger.debug("Error in getting the AppInstance ",e1);
				}
			}
			if(appInstance != null){
				
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.updateAppInstance(iquery,appInstance,application);
				} catch (Exception e) {
					if (logger.isDebugEnabled()){
						logger.debug("Error in updating the AppInstance ",e);
					}
				}
			}else{
				appInstance = new AppInstance();
				appInstance.setAppNodeName(appNode.getName());
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.createAppInstance(application, appInstance);
				} catch (Exception e) {
		    		replyProperties.put("status", "failed");
		    		replyProperties.put("deploy.status", "failed");
		    		replyProperties.put("message", new StringBuilder("Failed to create "
		    				+ " Application Instances for Application ").append(appName).
		    				append(" AppSpace:").append(appSpaceName).
		    				append(" Domain:").append(domainName).append(" ").append(e.getMessage()).toString());
		    		if(logger.isErrorEnabled()){
		    			logger.error(new StringBuilder("Failed to create "
		    				+ " Application Instances for Application ").append(appName).
		    				append(" AppSpace:").append(appSpaceName).
		    				append(" Domain:").append(domainName).toString(),e);
		    		}
		    		return replyProperties;
				}
			}
		}
		
		/*
		 * Install Application could be appspace level only
		 */
		
		try {
			BW6DeploymentUtil.installApplication(domainName,domainHome,appSpaceName,null,appName,appVersion,category);
		} catch(ContainingException cex) {
			/*
			 * Handle the category appspace at a time
			 */
			replyProperties.put("status", "failed");
			replyProperties.put("install.status", "failed");
			replyProperties.put("message", new StringBuilder("Failed to install on one or multiple AppNodes : ").append(cex.getMessage()).toString());
			/*
			 * Update datastore with status
			 */
			for(Throwable t : cex.getChildren()) {
				ApplicationNode failedAppNode = null;
				for(ApplicationNode appNode1 : appNodes){
					if(t.getMessage().contains(appNode1.getName())) {
						failedAppNode = appNode1;
						if (logger.isDebugEnabled()){
							logger.debug(new StringBuilder("Failed to install application ").append(appName).
									append(" AppNode ").append(failedAppNode.getName()).
									append(" AppSpace:").append(appSpaceName).
									append(" Domain:").append(domainName).toString(),cex);
						}
					}
				}
				AppInstanceQuery.AppInstanceQueryBuilder aiquerybuilder= AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(failedAppNode.getName()).withAppId(application.getId());
				AppInstanceQuery aiquery = aiquerybuilder.build();
		
				try {
					AppInstance appInstance = adm.getAppInstance(aiquery);
		            appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.DeployFailed.toString());
			        appInstance.setDeploymentStatusDetail(new StringBuilder("Failed to install application on AppNode [").append(failedAppNode.getName()).append("], <CausedBy> ").append(cex.getMessage()).toString());
		            adm.updateAppInstance(aiquery, appInstance,application);
				} catch (Exception e) {
		    		if(logger.isErrorEnabled()){
		    			logger.error(new StringBuilder("Failed to update "
		    				+ " Application Instances for Application ").append(appName).
		    				append(" AppSpace:").append(appSpaceName).
		    				append(" Domain:").append(domainName).toString(),cex);
		    		}
				}
			}
			return replyProperties;
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("install.status", "failed");
			replyProperties.put("message", new StringBuilder("Failed to install application ").append(appName).
					append(" AppSpace:").append(appSpaceName).
					append(" Domain:").append(domainName).append(" ").append(e.getMessage()).toString());
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Failed to install application ").append(appName).
						append(" AppSpace:").append(appSpaceName).
						append(" Domain:").append(domainName).toString(),e);
			}
			/*
			 * Update datastore with status
			 */
			for(ApplicationNode appNode : appNodes){
				AppInstanceQuery.AppInstanceQueryBuilder  aiquerybuilder= AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(appNode.getName()).withAppId(application.getId());
				AppInstanceQuery aiquery = aiquerybuilder.build();

				try {
		            AppInstance appInstance = adm.getAppInstance(aiquery);
		            appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.DeployFailed.toString());
		            appInstance.setDeploymentStatusDetail(new StringBuilder("Failed to install application on AppNode [").append(appNode.getName()).append("], <CausedBy> ").append(e.getMessage()).toString());
		            adm.updateAppInstance(aiquery, appInstance,application);
				} catch (Exception e1) {
		    		if(logger.isErrorEnabled()){
		    			logger.error(new StringBuilder("Failed to update "
		    				+ " Application Instances for Application ").append(appName).
		    				append(" AppSpace:").append(appSpaceName).
		    				append(" Domain:").append(domainName).toString(),e);
		    		}
				}
			}
			return replyProperties;
		}

		/*
		 * Start the application if autoStart is enabled.
		 */

		if (autoStart) {
			try {
				BW6DeploymentUtil.startApplication(domainName,domainHome,appSpaceName,null,appName,appVersion,category,requestTimeout);
				replyProperties.put("startup.status", "success");
			} catch (Exception e) {
				replyProperties.put("status", "failed");
				replyProperties.put("startup.status", "failed");
				replyProperties.put("message", e.getMessage());	                
				if(logger.isErrorEnabled()){
					logger.error(new StringBuilder("Failed to start the application ").append(appName).
							append(" AppSpace:").append(appSpaceName).
							append(" Domain:").append(domainName).toString(),e);
				}	
				return replyProperties;
			}
		}
		replyProperties.put("message", "Deployed the application successfully");
		replyProperties.put("status","success");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Deployed the application ").append(appName).
					append(" AppSpace:").append(appSpaceName).
					append(" Domain:").append(domainName).append(" successfully").toString());
		}
		return replyProperties;
	}

	private HashMap<String, Object> undeployApplication(HashMap<String, Object> requestMessage) throws Exception {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appVersion = (String)requestMessage.get("appVersion");

        String agentName = (String)requestMessage.get("agentName");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("UndeployApp  AppSpace:").append(appSpaceName).
					append(" Domain:").append(domainName).
					append(" Application:").append(appName).
					append(" Category :").append(category).toString());
		}
        BWAdminDataManager adm;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to get the DataManager",e1);
			}
			replyProperties.put("status", "failed");
        	replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
        	return replyProperties;
		}
        String domainHome = null;
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch(Exception e) {
			if(logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "failed");
        	replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
        	return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		/*
		 * Uninstall the application
		 */
		try {
			BW6DeploymentUtil.uninstallApplication(domainName,domainHome,appSpaceName,null,appName,appVersion,category);
			if(logger.isDebugEnabled()) {
	    		logger.debug("Uninstalled application [{}]", new StringBuilder(String.valueOf(appName)).append(" Will try to undeploy now.").toString());
	    	}
			/*
			 * Undeploy Application
			 */
			BW6DeploymentUtil.undeployApplication(domainName,appSpaceName,appName,appVersion,category);
		} catch (ApplicationNotFoundException anfex) {
			if(logger.isDebugEnabled()) {
	    		logger.debug(new StringBuilder("Application : ").append(appName).append(" is not present in AppSpace : ").append(appSpaceName).append(" in Domain : ").append(domainName).toString(),anfex);
	    	}
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			if(logger.isErrorEnabled()){
				logger.error(new StringBuilder("Failed to undeploy application ").append(appName).
						append(" AppSpace:").append(appSpaceName).
						append(" Domain:").append(domainName).toString(),e);
			}	
        	return replyProperties;
		}
		/*
		 * Remove application details from the data store
		 */
		ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
		builder2 = builder2.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion);
		Application application = null;
		try {
			application = adm.getApplication(builder2.build());
		} catch (Exception e) {
			if(logger.isWarnEnabled()) {
				logger.warn(new StringBuilder("Error in getting the application  [ ").append(appName).append("] from datastore").toString(), e);
			}
		}
		if(application != null) {
			AppSpaceQuery.AppSpaceQueryBuilder builder1 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder1 = builder1.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
			Collection<ApplicationNode> appNodes = null;
			try {
				appNodes = adm.getAllAppNodes(builder1.build());
			} catch (Exception e) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", new StringBuilder("Error while getting all the appnodes ").append(e.getMessage()).toString());
				return replyProperties;
			}
			for(ApplicationNode appNode : appNodes) {
				try {
					AppInstanceQuery.AppInstanceQueryBuilder builder3 = AppInstanceQuery.AppInstanceQueryBuilder.newQuery();
					builder3 = builder3.withAppNodeName(appNode.getName()).withAppId(application.getId());
					AppInstance appInstance = adm.getAppInstance(builder3.build());
					if (appInstance != null) {
						adm.deleteAppInstance(application.getId(), appNode.getName());
					}				
				} catch (Exception ex) {
					logger.error(new StringBuilder("Can not delete the ApplictionInstance of [ ").append(appName).append("] + on AppNode [").
							append(appNode.getName()).append("] from datastore").toString(), ex);
				}
			}
			
		}
		/*
		 * Sending the response back
		 */
		replyProperties.put("status","success");
		replyProperties.put("message", new StringBuilder("Undeployed the application ").append(appName).
				append(" AppSpace:").append(appSpaceName).
				append(" Domain:").append(domainName).append(" successfully").toString());
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Undeployed the application ").append(appName).
					append(" AppSpace:").append(appSpaceName).
					append(" Domain:").append(domainName).
					append(" successfully").toString());
		}
		return replyProperties;
	}

}
