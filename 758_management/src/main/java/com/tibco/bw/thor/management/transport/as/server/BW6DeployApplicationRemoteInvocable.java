/*
 * Deploys an application archive into one agent's AppSpace when invoked remotely through the
 * space, and reports the outcome as keys in a result Tuple instead of throwing. The single invoke
 * method runs a fixed sequence: it resolves the domain home from the agent's DomainConfig, loads
 * the Application record, and locates or fetches the EAR file. It then lists the AppSpace's
 * AppNodes, writes the application to disk, configures it, records an AppInstance per node,
 * installs it, and optionally starts it. Each failing step fills status and message and returns at
 * once, and only the disk-writing and configuring steps roll back by undeploying. All datastore
 * access goes through the one BWAdminDataManager obtained at the start.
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
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.ContainingException;

import java.io.File;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6DeployApplicationRemoteInvocable implements MemberInvocable {
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	/**
	 * Reads every parameter from the context Tuple by a fixed key, with appType used as the
	 * category. The returned Tuple has status "success" only when the final lines are reached.
	 * Steps add deploy.status, install.status and startup.status as they run, so a failed result
	 * shows how far deployment got.
	 */
	@Override
	public Tuple invoke(Space applicationSpace, Tuple context) {
		//Get parameters required for remote invocation 
		String domainName = context.getString("domainName"); 
		String appSpaceName = context.getString("appSpaceName");
		String category = context.getString("appType");
		String appName = context.getString("appName"); 
		String appVersion = context.getString("appVersion"); 
		String earFileName = context.getString("earFileName"); 
		String earFilePath = context.getString("earFilePath"); 
		String earVersion = context.getString("earVersion");
		// The cast unboxes the Boolean from getBoolean; startOnDeploy decides whether
		// startApplication runs at the end.
		boolean autoStart = (boolean)context.getBoolean("startOnDeploy");
		String agentName = context.getString("agentName");
		
		if(logger.isDebugEnabled())
		logger.debug(String.format("DeployApp Application [%s:%s] in AppSpace [%s] in Domain [%s]", appName, appVersion, appSpaceName, domainName));

		Tuple result = Tuple.create();
		/**
		 * Retrieve domainHome from domain configuration
		 */
		String domainHome = null;
		BWAdminDataManager adm =null;
		try {
			// Without a data manager no later step can run, so this failure returns before any
			// lookup.
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if(logger.isErrorEnabled())
			logger.error("Failed to get the DataManager ", e1);
			result.putString("status", "failed");
			result.putString("message", new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
			return result;
		}
		// Any exception here, including a NullPointerException from a null DomainConfig, is only
		// logged. domainHome then stays null and the check below turns it into a failed result, so
		// a missing agent and a failed lookup both read as "Domain not found".
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();			
		}catch(Exception e ){
			if(logger.isErrorEnabled())
			logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
		}
		if(domainHome == null){
			result.putString("status", "failed");
			result.putString("message", new StringBuilder().append("Domain [").append(domainName).append("] not found.").toString());
			return result;
		}
		if(logger.isDebugEnabled())
		logger.debug(new StringBuilder().append("domainHome for the domain [").append(domainName).append("]: ").append(domainHome).toString());

		/**
		 * Check if the application exists in the datastore
		 */
		ApplicationQuery applicationQuery = 
					ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion).build();
		Application application =null;
		// A null Application is turned into an exception so that an absent record and a failing
		// lookup share one catch and one message.
		try {
			application = adm.getApplication(applicationQuery);
			if(application == null){
				throw new Exception("Application not found");
			}
		} catch (Exception ex) {
			result.putString("status", "failed");
			result.putString("message", new StringBuilder().append("Cound not read Application from datastore, ").append(ex.getMessage()).toString());
			return result;
		}

		/*
		 * Check if the EarFile already copied to the domain. If not, get EarFile content.
		 */
		File localEarFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);
		EarFile earFile = null;
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath).build();
		// Content is requested only when no local copy was found. The record read below is then
		// handed to copyEarFileToDomain; when a local copy exists, the record only serves as a
		// presence check.
		if(localEarFile == null)
			query.setContent(true);

		try{
			earFile = adm.getEarFileSummary(query);

		}catch(Exception e){
			result.putString("status", "failed");
			result.putString("message", new StringBuilder().append("Failed to read the archive file for [").append(appName).append(":").append(earVersion).append("] from datastore: ").append(e.getMessage()).toString());
			return result;
		}
		// A missing record fails the call even when a local copy of the EAR was found.
		if(earFile == null){
			if(logger.isDebugEnabled())
			logger.debug(new StringBuilder().append("The archive file for [").append(appName).append(":").append(earVersion).append("] was not found in the domain [").append(domainName).append("]").toString());
			result.putString("status", "failed");
			result.putString("message", new StringBuilder().append("Archive file for [").append(appName).append(":").append(earVersion).append("] not found in datastore").toString());
			return result;
		}

		/*
		 * If we don't yet have an EarFile locally, copy it to the domain.
		 */
		if (localEarFile == null) 
			localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
		
		/*
		 * Get the AppNodes of the AppSpace on this agent.
		 */
		Collection<ApplicationNode> appNodes = null;
		// Nodes are listed before anything is written to disk, so a failure here needs no
		// rollback. The same list is reused for the AppInstance loop and for marking install
		// failures.
		try{
			appNodes = adm.getAllAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
		}catch(Exception e ){
			result.putString("status", "failed");
			result.putString("deploy.status", "failed");
			result.putString("message", new StringBuilder().append("Failed to deploy application on agent [").append(agentName).append("], <CausedBy> ").append(e.getMessage()).toString());
			logger.error(new StringBuilder().append("Failed to deploy application [").append(appName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]").toString(), e);
			return result;
		}
			

		/**
		 * Copy application archive from EAR file to application directory. 
		 */
		try {
			// Writes the application from the local EAR into the AppSpace. On failure whatever was
			// written is undeployed; if that undeploy also fails it is only logged, and the result
			// still reports the deploy failure.
			BW6DeploymentUtil.deployApplication(domainName, appSpaceName, appName, appVersion, category, localEarFile);
			result.putString("deploy.status", "success");
		} catch (Exception e) {
			result.putString("status", "failed");
			result.putString("deploy.status", "failed");
			result.putString("message", new StringBuilder().append("Failed to deploy application on BW Agent [").append(agentName).append("], <CausedBy> ").append(e.getMessage()).toString());
			logger.error(new StringBuilder().append("Failed to deploy application [").append(appName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]").toString(), e);

			// undeploy partially deployed application from filesystem
			try{
				BW6DeploymentUtil.undeployApplication(domainName, appSpaceName, appName, appVersion, category);
			}catch (Exception ex) {
				logger.error("Error in reverting deployment from file system.", ex);
			}
			
			return result;
		}
	
		/*
		 * Configure the deployed application.
		 */
		try {
			// Configuration uses the Application record read earlier. On failure the files written
			// by deployApplication are removed the same way, so a configure error undoes the
			// deployment step too.
			BW6DeploymentUtil.configureApplication(application);
			result.putString("deploy.status", "success");
		} catch (Exception e) {
			result.putString("status", "failed");
			result.putString("deploy.status", "failed");
			result.putString("message", new StringBuilder().append("Failed to configure application on BW Agent [").append(agentName).append("], <CausedBy> ").append(e.getMessage()).toString());
			logger.error(new StringBuilder().append("Failed to deploy configure ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString(), e);

			// undeploy partially deployed application from filesystem
			try{
				BW6DeploymentUtil.undeployApplication(domainName, appSpaceName, appName, appVersion, category);
			}catch (Exception ex) {
				logger.error("Error in reverting deployment from file system.", ex);
			}
			
			return result;
		}

		/*
		 * After configuring the application successfuly, update or create AppInstances
		 */
		for(ApplicationNode appNode : appNodes){
			// For each AppNode, the instance of this application is looked up by node name and
			// application id. An existing instance is marked Deployed; a missing one is created as
			// Deployed and takes its enabled flag from the Application.
			AppInstanceQuery iquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(appNode.getName()).withAppId(application.getId()).build();
			AppInstance appInstance = null;
			try {
				appInstance = adm.getAppInstance(iquery);
			} catch (Exception e) {
				// A lookup error is only logged at debug level and leaves appInstance null, so
				// that node falls into the create branch.
				if(logger.isDebugEnabled())
				logger.debug("Error in getting the AppInstance ", e);
			}
			if(appInstance != null){
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.updateAppInstance(iquery, appInstance, application);
				} catch (Exception e) {
					// Update errors are only logged, and the deployment continues with the next
					// node.
					if(logger.isDebugEnabled())
					logger.debug("Error in updating the AppInstance ", e);

				}
			}else{
				appInstance = new AppInstance();
				appInstance.setEnabled(application.isEnabled());
				appInstance.setAppNodeName(appNode.getName());
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try{
					// A create failure ends the call with failed status. The files stay deployed
					// and configured, and instances already handled for earlier nodes keep their
					// Deployed state.
					adm.createAppInstance(application, appInstance);
				}catch(Exception e){
					result.putString("status", "failed");
					result.putString("deploy.status", "failed");
					result.putString("message", new StringBuilder().append("Failed to create  Application Instances for Application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" ").append(e.getMessage()).toString());
					if(logger.isErrorEnabled())
					logger.error(new StringBuilder().append("Failed to create  Application Instances for Application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString(), e);

					return result;
				}
			}
		}
		
		/*
		 * Start process to install application on AppNodes, if any AppNodes running in the AppSpace.
		 */
		try {
			// Installs the deployed application under the domain home. A ContainingException is
			// handled child by child; any other exception marks every node failed.
			BW6DeploymentUtil.installApplication(domainName, domainHome, appSpaceName, null, appName, appVersion, category);
		} catch (ContainingException cex){
			// special handling in case of failure when installing on more than one AppNode
			result.putString("status", "failed");
			result.putString("install.status", "failed");
			result.putString("message", new StringBuilder().append("Failed to install on one or multiple AppNodes : ").append(cex.getMessage()).toString());
			
			// Each child throwable is matched to an AppNode by whether its message contains the
			// node's name.
			for (Throwable t : cex.getChildren()){

				ApplicationNode failedAppNode = null;
				for(ApplicationNode appNode : appNodes){
					// The loop does not break, so when several names occur in one message, the
					// last matching node in appNodes is chosen. For example, a message naming
					// node10 matches both node1 and node10, and whichever comes later in the
					// collection wins.
					if(t.getMessage() != null && t.getMessage().contains(appNode.getName())){
						failedAppNode=appNode;
						if(logger.isDebugEnabled())
						logger.debug(new StringBuilder().append("Failed to install application [").append(appName).append("] in AppNode [").append(failedAppNode.getName()).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]").toString(), cex);
					}
				}
				// the failure could not be matched to an AppNode
				if(failedAppNode == null)
					continue;
				// Only the matched node's instance becomes DeployFailed. Its detail text carries
				// the ContainingException's message, not the child's.
				AppInstanceQuery aiquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(failedAppNode.getName()).withAppId(application.getId()).build();

				try {
					AppInstance appInstance = adm.getAppInstance(aiquery);
					appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.DeployFailed.toString());
					appInstance.setDeploymentStatusDetail(new StringBuilder().append("Failed to install application on AppNode [").append(failedAppNode.getName()).append("], <CausedBy> ").append(cex.getMessage()).toString());

					adm.updateAppInstance(aiquery, appInstance, application);
				} catch (Exception e) {
					// Errors while marking the instance are logged with the install exception and
					// leave the result unchanged.
					if(logger.isErrorEnabled())
					logger.error(new StringBuilder().append("Failed to update  Application Instances for Application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString(), cex);
				}
			}
			
			return result;

		} catch (Exception e) {
			// With no per-node detail available, every AppNode of the AppSpace on this agent is
			// marked DeployFailed with the same cause.
			result.putString("status", "failed");
			result.putString("install.status", "failed");
			result.putString("message", new StringBuilder().append("Failed to install Application [").append(appName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("], <CausedBy> ").append(e.getMessage()).toString());
			if(logger.isDebugEnabled())
			logger.debug(new StringBuilder().append("Failed to install Application [").append(appName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]").toString(), e);				

			for(ApplicationNode appNode : appNodes){
				AppInstanceQuery aiquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(appNode.getName()).withAppId(application.getId()).build();

				try {
					AppInstance appInstance = adm.getAppInstance(aiquery);
					appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.DeployFailed.toString());
					appInstance.setDeploymentStatusDetail(new StringBuilder().append("Failed to install application on AppNode [").append(appNode.getName()).append("], <CausedBy> ").append(e.getMessage()).toString());

					adm.updateAppInstance(aiquery, appInstance, application);
				} catch (Exception e1) {
					if(logger.isErrorEnabled())
					logger.error(new StringBuilder().append("Failed to update  Application Instances for Application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString(), e);
				}
			}
			
			return result;
		}
		
		/**
		 * Starting the application on each AppNode as part of deployment if auto-start flag is set.
		 */
		if(autoStart){
			try {
				BW6DeploymentUtil.startApplication(domainName, domainHome, appSpaceName, null, appName, appVersion, category, 60000);
				result.putString("startup.status", "success");
			} catch (Exception e) {
				result.putString("status", "failed");
				result.putString("startup.status", "failed");
				result.putString("message", e.getMessage());
				logger.error(new StringBuilder().append("Failed to start the Application [").append(appName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]").toString(), e);
				
				return result;
			}
		}
		
		// Reached only when every earlier step succeeded. With startOnDeploy false, the result has
		// no startup.status key.
		result.putString("message", "Deployed Application");
		result.putString("status", "success");
		
		if(logger.isInfoEnabled())
			logger.info(new StringBuilder().append("Deployed the Application [").append(appName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]").toString());
		return result;
	}
}
